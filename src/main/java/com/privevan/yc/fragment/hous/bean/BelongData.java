package com.privevan.yc.fragment.hous.bean;

/**
 * A nearby building.
 */
public class BelongData {
    private String id;

    public String getId() {
        return id;
    }
}
