/*
 * Carries the chosen begin time, end time and store id from a filter screen to whatever listens
 * for it, all as strings.
 */
package com.privevan.yc.fragment.bean;

/**
 * Audit filter event: time range and store; empty strings mean no filter.
 */
public class EventShenHeBean {
    /**
     * Times are text in whatever format the sender used. The bean does not check that the begin
     * time comes before the end time.
     */
    private String beginTime;
    private String endTime;
    private String deptId;

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }
}
