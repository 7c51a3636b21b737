/*
 * Holds a menu entry's text and selected flag; nothing in this class changes them after
 * construction.
 */
package com.privevan.yc.adapter.entity;

/**
 * A menu entry: its text and whether it is selected.
 */
public class MuneBean {
    private String value;
    private boolean select;

    public String getValue() {
        return value;
    }

    public boolean isSelect() {
        return select;
    }
}
