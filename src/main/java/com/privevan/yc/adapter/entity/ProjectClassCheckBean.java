/*
 * Holds one company that a project can be reported to. The picker shows deptName, and the checked
 * flag is the only field it changes. deptId identifies the company picked.
 */
package com.privevan.yc.adapter.entity;

/**
 * A company a project can be reported to (/v1/company/relation/{id}).
 */
public class ProjectClassCheckBean {
    private String deptId;
    private String deptName;
    private boolean checked;
    private int projecPosi;

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * The only mutator; the picker toggles it as rows are tapped.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getProjecPosi() {
        return projecPosi;
    }
}
