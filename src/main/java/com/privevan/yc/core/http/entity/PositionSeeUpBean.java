package com.privevan.yc.core.http.entity;

import java.util.List;

/**
 * Body of an on-site viewing. inspectPictures stays null, and so is left out, when no photo was
 * taken.
 */
public class PositionSeeUpBean {
    private String id;
    private int isRepeat;
    private String remark;
    private List<String> inspectPictures;
    private double latitude;
    private double longitude;

    public void setId(String id) {
        this.id = id;
    }

    public void setIsRepeat(int isRepeat) {
        this.isRepeat = isRepeat;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setInspectPictures(List<String> inspectPictures) {
        this.inspectPictures = inspectPictures;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
