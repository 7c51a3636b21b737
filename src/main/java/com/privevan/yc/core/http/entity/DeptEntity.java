package com.privevan.yc.core.http.entity;

/**
 * A store the signed-in user belongs to.
 */
public class DeptEntity {
    private Long deptId;
    private String deptName;

    public Long getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }
}
