package com.privevan.yc.core.http.entity;

/**
 * A notice category row: icon resource, title and content.
 */
public class NoticeTabBean {
    private int icon;
    private String title;
    private String content;

    public NoticeTabBean(int icon, String title, String content) {
        this.icon = icon;
        this.title = title;
        this.content = content;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
