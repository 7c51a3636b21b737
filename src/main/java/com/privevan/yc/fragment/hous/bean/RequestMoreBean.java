/*
 * Groups four optional filter strings for a request, each set and read on its own; with no
 * constructor declared, Java supplies an empty one and every field starts null, so any filter
 * never set is still null when read.
 */
package com.privevan.yc.fragment.hous.bean;

public class RequestMoreBean {
    private String houseType;
    private String deliveryType;
    private String fitmentType;
    private String area;

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getFitmentType() {
        return fitmentType;
    }

    public void setFitmentType(String fitmentType) {
        this.fitmentType = fitmentType;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
