// Stand-in for AMap's PoiItem: one place found by PoiSearch, with its distance in metres from the
// search centre (-1 when the search had no centre).
package com.amap.api.services.core;

public class PoiItem {
    private final String title;
    private final int distance;

    public PoiItem(String title, int distance) {
        this.title = title;
        this.distance = distance;
    }

    public String getTitle() {
        return title;
    }

    public int getDistance() {
        return distance;
    }
}
