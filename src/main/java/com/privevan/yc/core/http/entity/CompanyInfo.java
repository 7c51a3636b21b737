package com.privevan.yc.core.http.entity;

import java.util.List;

/**
 * A company or one of its stores. status "0" means open.
 */
public class CompanyInfo {
    private Long deptId;
    private String deptName;
    private String status;
    private String sysUserCount;
    private List<SysUserBean> sysUserList;
    private YcCompanyBean ycCompany;

    public Long getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getStatus() {
        return status;
    }

    public String getSysUserCount() {
        return sysUserCount;
    }

    public List<SysUserBean> getSysUserList() {
        return sysUserList;
    }

    public YcCompanyBean getYcCompany() {
        return ycCompany;
    }

    public static class SysUserBean {
        private String avatar;
        private String nickName;
        private String phonenumber;

        public String getAvatar() {
            return avatar;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhonenumber() {
            return phonenumber;
        }
    }

    public static class YcCompanyBean {
        private String name;
        private String socialCreditCode;
        private String address;
        private String licenseTime;
        private String legalName;
        private String cooperativeCity;
        private String licenseUrl;

        public String getName() {
            return name;
        }

        public String getSocialCreditCode() {
            return socialCreditCode;
        }

        public String getAddress() {
            return address;
        }

        public String getLicenseTime() {
            return licenseTime;
        }

        public String getLegalName() {
            return legalName;
        }

        public String getCooperativeCity() {
            return cooperativeCity;
        }

        public String getLicenseUrl() {
            return licenseUrl;
        }
    }
}
