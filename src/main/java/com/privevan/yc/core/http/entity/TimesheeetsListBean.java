package com.privevan.yc.core.http.entity;

import java.util.List;

/**
 * The work log of one building: its audit entries and its staff.
 */
public class TimesheeetsListBean {
    private String buildingName;
    private List<WorksBean> works;
    private List<buildingEmployee> buildingEmployeeList;

    public String getBuildingName() {
        return buildingName;
    }

    public List<WorksBean> getWorks() {
        return works;
    }

    public List<buildingEmployee> getBuildingEmployeeList() {
        return buildingEmployeeList;
    }

    /**
     * One audit entry. Each picture list is null when the response leaves it out.
     */
    public static class WorksBean {
        private String auditId;
        private String auditTime;
        private int auditType;
        private String auditUrl;
        private int status;
        private String name;
        private String phone;
        private String remark;
        private String reportBroker;
        private String reportTime;
        private String inspectTime;
        private List<String> customerPicture;
        private List<String> inspectSurePicture;
        private List<String> subscribePicture;
        private List<String> payPicture;
        private List<String> inspectPicture;

        public String getAuditId() {
            return auditId;
        }

        public String getAuditTime() {
            return auditTime;
        }

        public int getAuditType() {
            return auditType;
        }

        public String getAuditUrl() {
            return auditUrl;
        }

        public int getStatus() {
            return status;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getRemark() {
            return remark;
        }

        public String getReportBroker() {
            return reportBroker;
        }

        public String getReportTime() {
            return reportTime;
        }

        public String getInspectTime() {
            return inspectTime;
        }

        public List<String> getCustomerPicture() {
            return customerPicture;
        }

        public List<String> getInspectSurePicture() {
            return inspectSurePicture;
        }

        public List<String> getSubscribePicture() {
            return subscribePicture;
        }

        public List<String> getPayPicture() {
            return payPicture;
        }

        public List<String> getInspectPicture() {
            return inspectPicture;
        }
    }

    public static class buildingEmployee {
        private String avatar;

        public String getAvatar() {
            return avatar;
        }
    }
}
