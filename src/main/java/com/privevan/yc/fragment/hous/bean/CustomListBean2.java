/*
 * Carries one region's row of a count, a second count and a rate, all as strings that this class
 * never parses or checks.
 */
package com.privevan.yc.fragment.hous.bean;

public class CustomListBean2 {
    private String region;
    private String lookCount;
    private String take2LookCount;
    private String take2LookRate;

    /**
     * Fields stay null until their setters run, so a reader must handle null for any value not
     * supplied.
     */
    public CustomListBean2() {
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getLookCount() {
        return lookCount;
    }

    public void setLookCount(String lookCount) {
        this.lookCount = lookCount;
    }

    public String getTake2LookCount() {
        return take2LookCount;
    }

    public void setTake2LookCount(String take2LookCount) {
        this.take2LookCount = take2LookCount;
    }

    public String getTake2LookRate() {
        return take2LookRate;
    }

    public void setTake2LookRate(String take2LookRate) {
        this.take2LookRate = take2LookRate;
    }
}
