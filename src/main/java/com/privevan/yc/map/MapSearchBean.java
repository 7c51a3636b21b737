/*
 * Plain holder for one map search hit: title and content for display, and la and loon kept as
 * strings, all null until set.
 */
package com.privevan.yc.map;

/**
 * A place found by the map search. la/loon stay null when the place has no coordinates.
 */
public class MapSearchBean {
    private String title;
    private String content;
    /**
     * Stored as text, so a caller must parse it before using it as a number.
     */
    private String la;
    private String loon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLa() {
        return la;
    }

    public void setLa(String la) {
        this.la = la;
    }

    public String getLoon() {
        return loon;
    }

    public void setLoon(String loon) {
        this.loon = loon;
    }
}
