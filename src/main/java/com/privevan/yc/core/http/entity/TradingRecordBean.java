/*
 * Plain data holder for one trading record: building and unit details, customer identity,
 * subscription amount and time, and a list of DealSourceListBean entries. Every field is private
 * with a matching getter and setter, and none of them validates or converts input. The nested
 * DealSourceListBean implements Serializable but the outer class does not, so only the nested
 * entries can go through Java serialization by themselves.
 */
package com.privevan.yc.core.http.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @description 列表
 */
public class TradingRecordBean {

    /**
     * building : 当铺E4奇奇怪怪
     * buildingInfoId : 713751254810349568
     * buildingInfoName : 西安当铺c楼
     * builtArea : 4.5m2
     * floorNumber : 5层
     * inspectId : 84df168595411014b44766a1ebea5ba0
     * subscriptionAmount : 321123
     * subscriptionTime : 2023-07-04
     * workLogId : 775624286751236096
     */

    private String building;
    /**
     * Separate from building and buildingInfoName; each getter returns only its own field and
     * never falls back to another.
     */
    private String buildingName;
    private String buildingInfoId;
    private String buildingInfoName;
    /**
     * A boxed Double is null when absent, so unboxing it to a double without a null check throws
     * NullPointerException.
     */
    private Double builtArea;
    private String cell;
    private String customerId;
    /**
     * Kept as text, so the floor is not available as a number without parsing.
     */
    private String floorNumber;
    private String idCard;
    private String inspectId;
    /**
     * Amount kept as text; parse it before comparing or adding amounts.
     */
    private String subscriptionAmount;
    private String subscriptionTime;
    /**
     * Identifier kept as a String, like the other ids in this record.
     */
    private String workLogId;
    /**
     * category : 0
     * id : 825
     * sourceId : 39
     * type : 1
     */

    private List<DealSourceListBean> dealSourceList;

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getBuildingInfoName() {
        return buildingInfoName;
    }

    public void setBuildingInfoName(String buildingInfoName) {
        this.buildingInfoName = buildingInfoName;
    }

    public String getWorkLogId() {
        return workLogId;
    }

    public void setWorkLogId(String workLogId) {
        this.workLogId = workLogId;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getBuildingInfoId() {
        return buildingInfoId;
    }

    public void setBuildingInfoId(String buildingInfoId) {
        this.buildingInfoId = buildingInfoId;
    }

    public Double getBuiltArea() {
        return builtArea;
    }

    public void setBuiltArea(Double builtArea) {
        this.builtArea = builtArea;
    }

    public String getCell() {
        return cell;
    }

    public void setCell(String cell) {
        this.cell = cell;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getFloorNumber() {
        return floorNumber;
    }

    public void setFloorNumber(String floorNumber) {
        this.floorNumber = floorNumber;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getInspectId() {
        return inspectId;
    }

    public void setInspectId(String inspectId) {
        this.inspectId = inspectId;
    }

    public String getSubscriptionAmount() {
        return subscriptionAmount;
    }

    public void setSubscriptionAmount(String subscriptionAmount) {
        this.subscriptionAmount = subscriptionAmount;
    }

    public String getSubscriptionTime() {
        return subscriptionTime;
    }

    public void setSubscriptionTime(String subscriptionTime) {
        this.subscriptionTime = subscriptionTime;
    }

    /**
     * Returns the stored list itself, not a copy; it is null until set, and changes made through
     * it show in this record.
     */
    public List<DealSourceListBean> getDealSourceList() {
        return dealSourceList;
    }

    public void setDealSourceList(List<DealSourceListBean> dealSourceList) {
        this.dealSourceList = dealSourceList;
    }

    /**
     * One source entry of a deal. It implements Serializable, and its fields are ints and Strings,
     * which Java serialization writes without extra work.
     */
    public static class DealSourceListBean implements Serializable {
        /**
         * An unset int reads 0, so a missing category looks the same as category 0; type behaves
         * the same way.
         */
        private int category;
        private String id;
        private String sourceId;
        private int type;
        /**
         * Stays null unless set; nothing here checks its form.
         */
        private String url;

        public int getCategory() {
            return category;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSourceId() {
            return sourceId;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
