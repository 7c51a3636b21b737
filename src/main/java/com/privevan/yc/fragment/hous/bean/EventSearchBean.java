/*
 * Carries one search string from the code that sets it to the code that reads it; it is null until
 * setSearch is called.
 */
package com.privevan.yc.fragment.hous.bean;

/**
 * Building search event: the text to search for.
 */
public class EventSearchBean {
    private String search;

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }
}
