package com.privevan.yc.adapter.entity;

/**
 * A building that can be reported to (/v1/building/options).
 */
public class ProjectNameCheckBean {
    private String id;
    private String name;
    private String extName;
    private String lookValidityTime;
    private int projecPosi;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getExtName() {
        return extName;
    }

    public String getLookValidityTime() {
        return lookValidityTime;
    }

    public int getProjecPosi() {
        return projecPosi;
    }
}
