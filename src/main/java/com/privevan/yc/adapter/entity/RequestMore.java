package com.privevan.yc.adapter.entity;

/**
 * Broker filter event of the customer list: the picked row's position (0 is "不限"), the broker's
 * user id and name. Not the same thing as fragment.hous.bean.RequestMoreBean, the building filter.
 */
public class RequestMore {
    private String userId;
    private String name;
    private int position;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
