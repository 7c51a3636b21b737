package com.privevan.yc.adapter.entity;

/**
 * Sort filter event of the customer list: the picked row's position (0 is "不限") and label.
 */
public class RequestSort {
    private int position;
    private String name;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
