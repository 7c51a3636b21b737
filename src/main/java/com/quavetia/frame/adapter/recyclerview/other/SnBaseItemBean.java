/*
 * Holds a string item type for a list entry, stored and returned as given, with no checks.
 */
package com.quavetia.frame.adapter.recyclerview.other;

/**
 * 列表item的基类
 */
public class SnBaseItemBean {
    private String itemType;

    public String getItemType(){
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }
}
