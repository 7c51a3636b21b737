/*
 * Holds one building's id, name and unit price as strings; there are no setters, so the fields
 * stay null unless set reflectively.
 */
package com.privevan.yc.fragment.hous.bean;

/**
 * A nearby building.
 */
public class BelongData {
    private String id;
    private String name;
    private String unitPrice;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUnitPrice() {
        return unitPrice;
    }
}
