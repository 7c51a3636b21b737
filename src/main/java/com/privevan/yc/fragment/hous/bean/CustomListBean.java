/*
 * Holds one row of per-region figures: a region plus a count and two rates, all kept as strings,
 * so any parsing or formatting of the numbers falls to whoever reads them.
 */
package com.privevan.yc.fragment.hous.bean;

public class CustomListBean {

    private String region;
    private String upCustomerCount;
    private String firstLook3Rate;
    private String firstLook7Rate;
    /**
     * Every field starts null and is filled only through its setter; the empty constructor adds
     * nothing.
     */
    public CustomListBean() {
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getUpCustomerCount() {
        return upCustomerCount;
    }

    public void setUpCustomerCount(String upCustomerCount) {
        this.upCustomerCount = upCustomerCount;
    }

    public String getFirstLook3Rate() {
        return firstLook3Rate;
    }

    public void setFirstLook3Rate(String firstLook3Rate) {
        this.firstLook3Rate = firstLook3Rate;
    }

    public String getFirstLook7Rate() {
        return firstLook7Rate;
    }

    public void setFirstLook7Rate(String firstLook7Rate) {
        this.firstLook7Rate = firstLook7Rate;
    }
}
