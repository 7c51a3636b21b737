package com.privevan.yc.bean;

/**
 * A place near a building (bus stop, metro, hospital, bank) and its distance.
 */
public class MapBoundData {
    private String title;
    private String distance;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
