/*
 * Wraps one room-count string, null until set, stored without parsing or checks.
 */
package com.privevan.yc.fragment.hous.bean;

public class RequestRoomCountBean {
    private String roomCount;

    public String getRoomCount() {
        return roomCount;
    }

    public void setRoomCount(String roomCount) {
        this.roomCount = roomCount;
    }
}
