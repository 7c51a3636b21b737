package com.privevan.yc.adapter.entity;

/**
 * A message row: its title and the address of its detail page.
 */
public class NewInfo {
    private String title;
    private String detailUrl;

    public String getTitle() {
        return title;
    }

    public String getDetailUrl() {
        return detailUrl;
    }
}
