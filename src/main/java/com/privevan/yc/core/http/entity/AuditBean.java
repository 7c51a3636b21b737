package com.privevan.yc.core.http.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A page of audit records.
 */
public class AuditBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One audit record; also handed to the audit page as a Serializable.
     */
    public static class DataBean implements Serializable {
        private String id;
        private int will;
        private int auditType;
        private int status;
        private String customerName;
        private String customerPhone;
        private String reportBroker;
        private String inspectTime;
        private String buildingName;
        private String createTime;

        public String getId() {
            return id;
        }

        public int getWill() {
            return will;
        }

        public int getAuditType() {
            return auditType;
        }

        public int getStatus() {
            return status;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getCustomerPhone() {
            return customerPhone;
        }

        public String getReportBroker() {
            return reportBroker;
        }

        public String getInspectTime() {
            return inspectTime;
        }

        public String getBuildingName() {
            return buildingName;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
