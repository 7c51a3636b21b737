/*
 * Plain data holder for one audit detail record, with a private field and a getter and setter for
 * each value. No method checks or converts anything, so whatever is set, null included, comes back
 * unchanged. The five picture fields are string lists that stay null until set, so callers must
 * handle a null list as well as an empty one. The getters return the stored list objects
 * themselves, so a caller that changes a returned list changes this bean too.
 */
package com.privevan.yc.core.http.entity;

import java.util.List;

public class AuditDetailBean {

    /**
     * auditId : 725866532404559872
     * auditType : 1
     * auditUrl : dengjimoban.png
     * buildingName : 房地E22222
     * inspectTime : 2023-04-01 10:00
     * reportTime : 2023-04-01 10:00
     * status : 1
     * will : 7
     */
    private String remark;
    /**
     * Kept as text rather than a number, so it is compared and passed on as a string.
     */
    private String auditId;
    /**
     * As an int it reads 0 when never set, so an unset type cannot be told apart from a real 0.
     */
    private int auditType;
    /**
     * Unparsed text, so any ordering or comparison of times is left to the caller.
     */
    private String auditUrl;
    private String buildingName;
    private String inspectTime;
    private String name;
    private String phone;
    private String reportBroker;
    private String reportTime;
    /**
     * Like the other int fields, this reads 0 when the value was never set.
     */
    private int status;
    private int will;
    /**
     * Stays null until set; an empty list and a missing list are different states here.
     */
    private List<String> customerPicture;
    private List<String> inspectSurePicture;
    private List<String> subscribePicture;
    private List<String> payPicture;
    private List<String> inspectPicture;

    public String getAuditId() {
        return auditId;
    }

    public void setAuditId(String auditId) {
        this.auditId = auditId;
    }

    public int getAuditType() {
        return auditType;
    }

    public void setAuditType(int auditType) {
        this.auditType = auditType;
    }

    public String getAuditUrl() {
        return auditUrl;
    }

    public void setAuditUrl(String auditUrl) {
        this.auditUrl = auditUrl;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getInspectTime() {
        return inspectTime;
    }

    public void setInspectTime(String inspectTime) {
        this.inspectTime = inspectTime;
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

    public String getReportBroker() {
        return reportBroker;
    }

    public void setReportBroker(String reportBroker) {
        this.reportBroker = reportBroker;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getWill() {
        return will;
    }

    public void setWill(int will) {
        this.will = will;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the stored list itself, not a copy, so edits through it show in this bean.
     */
    public List<String> getCustomerPicture() {
        return customerPicture;
    }

    public void setCustomerPicture(List<String> customerPicture) {
        this.customerPicture = customerPicture;
    }

    public List<String> getInspectSurePicture() {
        return inspectSurePicture;
    }

    public void setInspectSurePicture(List<String> inspectSurePicture) {
        this.inspectSurePicture = inspectSurePicture;
    }

    public List<String> getSubscribePicture() {
        return subscribePicture;
    }

    public void setSubscribePicture(List<String> subscribePicture) {
        this.subscribePicture = subscribePicture;
    }

    public List<String> getPayPicture() {
        return payPicture;
    }

    public void setPayPicture(List<String> payPicture) {
        this.payPicture = payPicture;
    }

    public List<String> getInspectPicture() {
        return inspectPicture;
    }

    public void setInspectPicture(List<String> inspectPicture) {
        this.inspectPicture = inspectPicture;
    }
}
