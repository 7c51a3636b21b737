/*
 * One row of a sort list: the name shown and whether it is the chosen row, which stays false until
 * setCheck(true).
 */
package com.privevan.yc.fragment.hous.bean;

/**
 * A row of the building sort popup.
 */
public class HomeSortBean {
    private String name;
    private boolean check;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
