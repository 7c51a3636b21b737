package com.privevan.yc.bean;

/**
 * The signed-in user (/v1/user/{id}). proveStatus "1" means real-name certified.
 */
public class MyUserInfoBean {
    private String nickName;
    private String avatar;
    private String phonenumber;
    private String proveStatus;
    private String deptId;
    private DeptBean dept;

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public String getProveStatus() {
        return proveStatus;
    }

    public String getDeptId() {
        return deptId;
    }

    public DeptBean getDept() {
        return dept;
    }

    public static class DeptBean {
        private String deptName;

        public String getDeptName() {
            return deptName;
        }
    }
}
