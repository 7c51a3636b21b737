package com.privevan.yc.core.http.entity;

/**
 * A map marker: a region with its building count, or a single building.
 */
public class MapHousGroupBean {
    private String regionId;
    private String regionName;
    private String buildingCount;
    private String buildingId;
    private String buildingName;
    private String latitude;
    private String longitude;

    public String getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getBuildingCount() {
        return buildingCount;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
