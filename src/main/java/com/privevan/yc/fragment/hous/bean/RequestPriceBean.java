/*
 * Holds begin and end bounds for a unit-price range and a total-price range, all as strings.
 */
package com.privevan.yc.fragment.hous.bean;

public class RequestPriceBean {
    private String unitPriceBegin;
    private String unitPriceEnd;
    private String totalPriceBegin;
    private String totalPriceEnd;

    /**
     * The four values are stored as given: nothing here checks that a begin is below its end, that
     * both bounds are present, or that either parses as a number.
     */
    public String getTotalPriceBegin() {
        return totalPriceBegin;
    }

    public void setTotalPriceBegin(String totalPriceBegin) {
        this.totalPriceBegin = totalPriceBegin;
    }

    public String getTotalPriceEnd() {
        return totalPriceEnd;
    }

    public void setTotalPriceEnd(String totalPriceEnd) {
        this.totalPriceEnd = totalPriceEnd;
    }

    public String getUnitPriceBegin() {
        return unitPriceBegin;
    }

    public void setUnitPriceBegin(String unitPriceBegin) {
        this.unitPriceBegin = unitPriceBegin;
    }

    public String getUnitPriceEnd() {
        return unitPriceEnd;
    }

    public void setUnitPriceEnd(String unitPriceEnd) {
        this.unitPriceEnd = unitPriceEnd;
    }
}
