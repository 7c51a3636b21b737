/*
 * Carries one customer's personal record together with that customer's list of housing demands, as
 * a single object that moves both ways with the server and between pages. Both nested beans are
 * Serializable too. Java serialization needs every object reachable from the outer bean to be
 * serializable, or writing it fails. The demand list is kept exactly as the setter receives it, so
 * later changes to that list show in the bean.
 */
package com.privevan.yc.core.http.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A customer and what they are looking for; read from and sent to the server, and handed between
 * pages as a Serializable.
 */
public class VLookHousBean implements Serializable {
    /**
     * No serialVersionUID is declared, so the runtime computes one from the class's shape. Adding
     * or removing a field therefore changes that number.
     */
    private CustomerInfoBean customerInfo;
    /**
     * One customer may have several demands. The field stays null until set, and the list object
     * itself must be serializable (ArrayList is) for the whole bean to be passed on.
     */
    private List<CustomerDemandBean> customerDemand;

    public CustomerInfoBean getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(CustomerInfoBean customerInfo) {
        this.customerInfo = customerInfo;
    }

    public List<CustomerDemandBean> getCustomerDemand() {
        return customerDemand;
    }

    public void setCustomerDemand(List<CustomerDemandBean> customerDemand) {
        this.customerDemand = customerDemand;
    }

    /**
     * gender: 0 male, 1 female, 2 unknown. will is the star count as text.
     */
    public static class CustomerInfoBean implements Serializable {
        /**
         * id and num are separate strings. The bean treats neither one as a key, and either may be
         * null.
         */
        private String id;
        private String num;
        private String name;
        private String phone;
        /**
         * Because gender is a primitive int, a gender that was never set reads as 0, the same code
         * as male.
         */
        private int gender;
        /**
         * It has no setter and is a primitive boolean, so it stays false unless the object was
         * built with it set.
         */
        private boolean hiddenPhone;
        /**
         * The star count is held as text, so any numeric use needs a parse, which fails on input
         * that is not digits.
         */
        private String will;
        private String houseProperty;
        private String loans;
        /**
         * createBy, createTime and updateTime have getters only. They are never changed through
         * this class and keep whatever the object was built with.
         */
        private String createBy;
        private String createTime;
        private String updateTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int isGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public boolean isHiddenPhone() {
            return hiddenPhone;
        }

        public String getWill() {
            return will;
        }

        public void setWill(String will) {
            this.will = will;
        }

        public String getHouseProperty() {
            return houseProperty;
        }

        public void setHouseProperty(String houseProperty) {
            this.houseProperty = houseProperty;
        }

        public String getLoans() {
            return loans;
        }

        public void setLoans(String loans) {
            this.loans = loans;
        }

        public String getCreateBy() {
            return createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }
    }

    /**
     * One demand of the customer. Every field is text, so the bean checks no format or range, and
     * any field that was never set stays null.
     */
    public static class CustomerDemandBean implements Serializable {
        private String purpose;
        private String downPaymentBudget;
        /**
         * Both budgets are free text. Nothing here keeps the down payment below the total.
         */
        private String totalBudget;
        private String area;
        private String room;
        private String propertyType;
        private String cityName;
        /**
         * Each id travels beside its name (area, building). The bean does not tie one to the
         * other, so setting an id leaves the matching name as it was.
         */
        private String areaId;
        private String areaName;
        private String buildingId;
        private String buildingName;
        private String deliveryType;
        private String paymentMethod;
        private String fitmentType;
        private String orientation;
        private String preferLevel;

        public String getPurpose() {
            return purpose;
        }

        public void setPurpose(String purpose) {
            this.purpose = purpose;
        }

        public String getDownPaymentBudget() {
            return downPaymentBudget;
        }

        public void setDownPaymentBudget(String downPaymentBudget) {
            this.downPaymentBudget = downPaymentBudget;
        }

        public String getTotalBudget() {
            return totalBudget;
        }

        public void setTotalBudget(String totalBudget) {
            this.totalBudget = totalBudget;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getRoom() {
            return room;
        }

        public void setRoom(String room) {
            this.room = room;
        }

        public String getPropertyType() {
            return propertyType;
        }

        public void setPropertyType(String propertyType) {
            this.propertyType = propertyType;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getBuildingId() {
            return buildingId;
        }

        public void setBuildingId(String buildingId) {
            this.buildingId = buildingId;
        }

        public String getBuildingName() {
            return buildingName;
        }

        public void setBuildingName(String buildingName) {
            this.buildingName = buildingName;
        }

        public String getDeliveryType() {
            return deliveryType;
        }

        public void setDeliveryType(String deliveryType) {
            this.deliveryType = deliveryType;
        }

        public String getPaymentMethod() {
            return paymentMethod;
        }

        public void setPaymentMethod(String paymentMethod) {
            this.paymentMethod = paymentMethod;
        }

        public String getFitmentType() {
            return fitmentType;
        }

        public void setFitmentType(String fitmentType) {
            this.fitmentType = fitmentType;
        }

        public String getOrientation() {
            return orientation;
        }

        public void setOrientation(String orientation) {
            this.orientation = orientation;
        }

        public String getPreferLevel() {
            return preferLevel;
        }

        public void setPreferLevel(String preferLevel) {
            this.preferLevel = preferLevel;
        }
    }
}
