/*
 * Holds a message row's title and detail page address, both set through setters and read back
 * unchanged.
 */
package com.privevan.yc.adapter.entity;

/**
 * A message row: its title and the address of its detail page.
 */
public class NewInfo {
    private String title;
    private String detailUrl;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDetailUrl() {
        return detailUrl;
    }
}
