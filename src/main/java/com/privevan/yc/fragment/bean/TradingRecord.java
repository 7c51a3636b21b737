/*
 * Describes one trading record as a plain data holder for Gson, which fills each private field by
 * reflection from the JSON key named in its @SerializedName annotation and leaves the field null
 * when that key is absent. The record nests one CustomerDTO, a list of SourceListDTO entries and
 * an empty ParamsDTO, each mapped the same way. No method checks or converts a value: every
 * accessor returns or stores its field as it is, so callers must handle nulls and parse the string
 * amounts, areas and times themselves.
 */
package com.privevan.yc.fragment.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson writes the fields directly rather than through the setters, so the setters serve callers
 * that build or change a record by hand.
 */
public class TradingRecord implements Serializable {

    /**
     * The annotation value, not the Java name, is the JSON key, so a field can be renamed while
     * its annotation stays the same; two fields in one class must never carry the same key, or
     * Gson rejects the class.
     */
    @SerializedName("id")
    private String id;
    /**
     * A field typed Object takes any JSON value: Gson stores a string as String, a number as
     * Double, an object as a map and an array as a list, so readers must check the runtime type
     * before casting.
     */
    @SerializedName("buildingInfoName")
    private Object buildingInfoName;
    @SerializedName("buildingName")
    private Object buildingName;
    @SerializedName("floorNumber")
    private String floorNumber;
    @SerializedName("customerId")
    private String customerId;
    /**
     * Kept as the raw string, so a value such as 1200.50 is never rounded by a floating-point
     * conversion; a bare JSON number here is also accepted and stored as its text.
     */
    @SerializedName("subscriptionAmount")
    private String subscriptionAmount;
    /**
     * Time values are plain strings in whatever format the JSON carries; nothing here parses or
     * checks them.
     */
    @SerializedName("subscriptionTime")
    private String subscriptionTime;
    @SerializedName("buildingInfoId")
    private String buildingInfoId;
    @SerializedName("remark")
    private Object remark;
    @SerializedName("inspectId")
    private Object inspectId;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("updateTime")
    private Object updateTime;
    @SerializedName("createBy")
    private Object createBy;
    @SerializedName("updateBy")
    private Object updateBy;
    /**
     * ParamsDTO has no fields, so a JSON object under this key parses into an empty instance and
     * its contents are dropped.
     */
    @SerializedName("params")
    private ParamsDTO params;
    /**
     * Holds the nested customer object, which stays null when the key is missing, so check it
     * before reading its fields.
     */
    @SerializedName("customer")
    private CustomerDTO customer;
    @SerializedName("builtArea")
    private String builtArea;
    /**
     * Unlike sourceList, this key is typed Object, so a JSON array here arrives as a list of maps
     * rather than as SourceListDTO entries.
     */
    @SerializedName("dealSourceList")
    private Object dealSourceList;
    @SerializedName("searchValue")
    private Object searchValue;
    @SerializedName("cell")
    private String cell;
    /**
     * Gson reads the generic type of this field to build each array element as a SourceListDTO; an
     * empty JSON array gives an empty list and a missing key gives null.
     */
    @SerializedName("sourceList")
    private List<SourceListDTO> sourceList;

    /**
     * These accessors sit above the idCard field they use; declaration order affects neither Java
     * nor Gson, which still maps the field to the idCard key.
     */
    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    @SerializedName("idCard")
    private String idCard;

    public String getBuildingInfoId() {
        return buildingInfoId;
    }

    public void setBuildingInfoId(String buildingInfoId) {
        this.buildingInfoId = buildingInfoId;
    }

    public Object getDealSourceList() {
        return dealSourceList;
    }

    public void setDealSourceList(Object dealSourceList) {
        this.dealSourceList = dealSourceList;
    }

    public String getBuiltArea() {
        return builtArea;
    }

    public void setBuiltArea(String builtArea) {
        this.builtArea = builtArea;
    }

    public Object getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(Object searchValue) {
        this.searchValue = searchValue;
    }

    public ParamsDTO getParams() {
        return params;
    }

    public void setParams(ParamsDTO params) {
        this.params = params;
    }

    public String getSubscriptionTime() {
        return subscriptionTime;
    }

    public void setSubscriptionTime(String subscriptionTime) {
        this.subscriptionTime = subscriptionTime;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public Object getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(Object buildingName) {
        this.buildingName = buildingName;
    }

    public String getFloorNumber() {
        return floorNumber;
    }

    public void setFloorNumber(String floorNumber) {
        this.floorNumber = floorNumber;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     * Returns the very list held by the record, so changes made to it also change this record.
     */
    public List<SourceListDTO> getSourceList() {
        return sourceList;
    }

    public void setSourceList(List<SourceListDTO> sourceList) {
        this.sourceList = sourceList;
    }

    public String getSubscriptionAmount() {
        return subscriptionAmount;
    }

    public void setSubscriptionAmount(String subscriptionAmount) {
        this.subscriptionAmount = subscriptionAmount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Object getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Object createBy) {
        this.createBy = createBy;
    }

    public Object getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(Object updateBy) {
        this.updateBy = updateBy;
    }

    public CustomerDTO getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerDTO customer) {
        this.customer = customer;
    }

    public String getCell() {
        return cell;
    }

    public void setCell(String cell) {
        this.cell = cell;
    }

    public Object getBuildingInfoName() {
        return buildingInfoName;
    }

    public void setBuildingInfoName(Object buildingInfoName) {
        this.buildingInfoName = buildingInfoName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Object getInspectId() {
        return inspectId;
    }

    public void setInspectId(Object inspectId) {
        this.inspectId = inspectId;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    /**
     * With no fields, any JSON object mapped to this class parses into an empty instance.
     */
    public static class ParamsDTO {
    }

    public static class CustomerDTO {

        @SerializedName("id")
        private String id;
        /**
         * Numbers use boxed types so that a missing or null key stays null instead of becoming 0;
         * unboxing such a null throws NullPointerException.
         */
        @SerializedName("deptId")
        private Integer deptId;
        @SerializedName("name")
        private String name;
        @SerializedName("phone")
        private String phone;
        @SerializedName("num")
        private String num;
        @SerializedName("gender")
        private Integer gender;
        @SerializedName("will")
        private Integer will;
        /**
         * A missing key leaves this Boolean null, which is neither true nor false, so
         * Boolean.TRUE.equals reads it without the risk of unboxing null.
         */
        @SerializedName("hiddenPhone")
        private Boolean hiddenPhone;
        @SerializedName("dealStatus")
        private Object dealStatus;
        @SerializedName("houseProperty")
        private Object houseProperty;
        @SerializedName("cardNo")
        private Object cardNo;
        @SerializedName("cardType")
        private Object cardType;
        @SerializedName("bdId")
        private Object bdId;
        @SerializedName("followTime")
        private Object followTime;
        @SerializedName("createTime")
        private String createTime;
        /**
         * Here createBy is a String while the outer record types the same key as Object, so a JSON
         * object or array under this key makes parsing fail here but not there.
         */
        @SerializedName("createBy")
        private String createBy;
        @SerializedName("updateTime")
        private Object updateTime;
        @SerializedName("updateBy")
        private Object updateBy;
        @SerializedName("remark")
        private Object remark;
        @SerializedName("delFlag")
        private Boolean delFlag;
        @SerializedName("customerLoans")
        private Object customerLoans;

        public Object getDealStatus() {
            return dealStatus;
        }

        public void setDealStatus(Object dealStatus) {
            this.dealStatus = dealStatus;
        }

        public Boolean getHiddenPhone() {
            return hiddenPhone;
        }

        public void setHiddenPhone(Boolean hiddenPhone) {
            this.hiddenPhone = hiddenPhone;
        }

        public Integer getWill() {
            return will;
        }

        public void setWill(Integer will) {
            this.will = will;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public Integer getDeptId() {
            return deptId;
        }

        public void setDeptId(Integer deptId) {
            this.deptId = deptId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Boolean getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(Boolean delFlag) {
            this.delFlag = delFlag;
        }

        public Object getCardType() {
            return cardType;
        }

        public void setCardType(Object cardType) {
            this.cardType = cardType;
        }

        public Object getCustomerLoans() {
            return customerLoans;
        }

        public void setCustomerLoans(Object customerLoans) {
            this.customerLoans = customerLoans;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Integer getGender() {
            return gender;
        }

        public void setGender(Integer gender) {
            this.gender = gender;
        }

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public Object getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(Object updateBy) {
            this.updateBy = updateBy;
        }

        public Object getFollowTime() {
            return followTime;
        }

        public void setFollowTime(Object followTime) {
            this.followTime = followTime;
        }

        public Object getBdId() {
            return bdId;
        }

        public void setBdId(Object bdId) {
            this.bdId = bdId;
        }

        public Object getCardNo() {
            return cardNo;
        }

        public void setCardNo(Object cardNo) {
            this.cardNo = cardNo;
        }

        public Object getHouseProperty() {
            return houseProperty;
        }

        public void setHouseProperty(Object houseProperty) {
            this.houseProperty = houseProperty;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }
    }

    /**
     * One attached source entry; Gson builds these from the element type of the outer sourceList
     * field.
     */
    public static class SourceListDTO {

        @SerializedName("id")
        private String id;
        /**
         * category and type hold the JSON numbers unchanged; a fractional value here makes Gson
         * fail to parse the record.
         */
        @SerializedName("category")
        private Integer category;
        @SerializedName("sourceId")
        private String sourceId;
        @SerializedName("type")
        private Integer type;
        /**
         * The url is kept as the raw string; nothing here checks or resolves it.
         */
        @SerializedName("url")
        private String url;

        public String getSourceId() {
            return sourceId;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public Integer getCategory() {
            return category;
        }

        public void setCategory(Integer category) {
            this.category = category;
        }
    }
}
