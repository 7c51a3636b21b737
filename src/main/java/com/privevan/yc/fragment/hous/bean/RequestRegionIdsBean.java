/*
 * Wraps one regionIds string, null until set; its contents are never parsed here.
 */
package com.privevan.yc.fragment.hous.bean;

public class RequestRegionIdsBean {
    private String regionIds;

    public String getRegionIds() {
        return regionIds;
    }

    public void setRegionIds(String regionIds) {
        this.regionIds = regionIds;
    }
}
