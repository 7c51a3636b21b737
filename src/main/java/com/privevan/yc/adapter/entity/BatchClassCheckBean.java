/*
 * Holds one customer from the picker list. The list rows read it, and setSelect marks the choice
 * before it is posted.
 */
package com.privevan.yc.adapter.entity;

/**
 * A customer picked from the broker's own customer list (/v1/customer/self), posted back on
 * EventBus. gender is an int code (0 male, 1 female, 2 unknown) read through isGender().
 */
public class BatchClassCheckBean {
    private String id;
    private String name;
    private String phone;
    /**
     * Int code, read through isGender.
     */
    private int gender;
    private int projecPosi;
    /**
     * The only field with a setter; the picker changes it as rows are tapped.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Returns the int code, not a boolean, despite the is prefix.
     */
    public int isGender() {
        return gender;
    }

    public int getProjecPosi() {
        return projecPosi;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
