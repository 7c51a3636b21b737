package com.privevan.yc.core.http.entity;

/**
 * A building block of a project and its number of units.
 */
public class PropertiesInfo {
    private String id;
    private String floorName;
    private Integer cell;

    public String getId() {
        return id;
    }

    public String getFloorName() {
        return floorName;
    }

    public Integer getCell() {
        return cell;
    }
}
