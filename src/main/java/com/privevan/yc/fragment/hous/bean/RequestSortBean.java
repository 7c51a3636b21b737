/*
 * Carries a sort request as two strings; isAsc is text rather than a boolean, and both fields are
 * null until set.
 */
package com.privevan.yc.fragment.hous.bean;

/**
 * Building sort event: the column and "asc"/"desc"; empty strings mean no sorting.
 */
public class RequestSortBean {
    private String orderByColumn;
    private String isAsc;

    public String getOrderByColumn() {
        return orderByColumn;
    }

    public void setOrderByColumn(String orderByColumn) {
        this.orderByColumn = orderByColumn;
    }

    public String getIsAsc() {
        return isAsc;
    }

    public void setIsAsc(String isAsc) {
        this.isAsc = isAsc;
    }
}
