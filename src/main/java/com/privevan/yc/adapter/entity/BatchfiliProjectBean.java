/*
 * Builds the report body in two lists. Each project entry gives a building, a target company, an
 * arrival time and a remark. Each customer entry gives identity and contact. Both lists are set by
 * the caller and have no getters here.
 */
package com.privevan.yc.adapter.entity;

import java.util.List;

/**
 * Body of a customer report: the projects reported to and the customers reported.
 */
public class BatchfiliProjectBean {
    /**
     * Set by the caller; this class never builds or reads it.
     */
    private List<BuildReportListBean> buildReportList;
    private List<CustomerListBean> customerList;

    public void setBuildReportList(List<BuildReportListBean> buildReportList) {
        this.buildReportList = buildReportList;
    }

    public void setCustomerList(List<CustomerListBean> customerList) {
        this.customerList = customerList;
    }

    /**
     * One reported project: which building, which company it is reported to, and when the visit is
     * due.
     */
    public static class BuildReportListBean {
        /**
         * Kept as a string; this class applies no date format.
         */
        private String arriveTime;
        private String buildingId;
        private String targetCompanyId;
        /**
         * Write-only here; it has no getter.
         */
        private String remark;

        public String getArriveTime() {
            return arriveTime;
        }

        public void setArriveTime(String arriveTime) {
            this.arriveTime = arriveTime;
        }

        public String getBuildingId() {
            return buildingId;
        }

        public void setBuildingId(String buildingId) {
            this.buildingId = buildingId;
        }

        public String getTargetCompanyId() {
            return targetCompanyId;
        }

        public void setTargetCompanyId(String targetCompanyId) {
            this.targetCompanyId = targetCompanyId;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * One reported customer, taken from a picked BatchClassCheckBean or typed in.
     */
    public static class CustomerListBean {
        private String name;
        private String phone;
        /**
         * Int code, read back through isGender.
         */
        private int gender;
        /**
         * Write-only here; it has no getter.
         */
        private String id;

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

        public void setId(String id) {
            this.id = id;
        }
    }
}
