/*
 * Plain holder for one region's customer statistics: a new-customer count and two first-look
 * rates. Each value is a String with its own getter and setter, and nothing here converts or
 * checks them.
 */
package com.privevan.yc.core.http.entity;

/**
 * @description 客户管理-数据实体
 */
public class CustomerManaDataBean {

    /**
     * region : 西安
     * upCustomerCount : 4(昨日新增客户数量)
     * firstLook3Rate : 66.67%(3日首看率)
     * firstLook7Rate : 33.33%   (7日首看率)
     */
    private String region;//城市
    /**
     * A String, not an int, so it must be parsed before any counting or summing.
     */
    private String upCustomerCount;//昨日新增
    /**
     * Rates stay text, so a value with a percent sign, as in the sample above, is shown as is and
     * must be parsed before any arithmetic.
     */
    private String firstLook3Rate;//3日首看率
    private String firstLook7Rate;//7日首看率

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
