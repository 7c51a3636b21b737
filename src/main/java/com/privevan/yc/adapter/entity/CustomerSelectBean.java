/*
 * Holds one filter option label, read by SimpleCustomerAdapter to draw a row.
 */
package com.privevan.yc.adapter.entity;

/**
 * One row of the customer filter popups (will, status, sort).
 */
public class CustomerSelectBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
