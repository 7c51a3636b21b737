/*
 * Stores two pairs of string values, each a count with a matching Div value, and does no
 * arithmetic or parsing on them.
 */
package com.privevan.yc.fragment.hous.bean;

public class HuanBiBean {

    private String isRiseCount;
    private String isRiseDiv;
    private String inspectCount;
    private String inspectDiv;

    /**
     * The no-argument constructor leaves all four fields null; each is set only through its own
     * setter, with no validation.
     */
    public HuanBiBean() {
    }

    public String getIsRiseCount() {
        return isRiseCount;
    }

    public void setIsRiseCount(String isRiseCount) {
        this.isRiseCount = isRiseCount;
    }

    public String getIsRiseDiv() {
        return isRiseDiv;
    }

    public void setIsRiseDiv(String isRiseDiv) {
        this.isRiseDiv = isRiseDiv;
    }

    public String getInspectCount() {
        return inspectCount;
    }

    public void setInspectCount(String inspectCount) {
        this.inspectCount = inspectCount;
    }

    public String getInspectDiv() {
        return inspectDiv;
    }

    public void setInspectDiv(String inspectDiv) {
        this.inspectDiv = inspectDiv;
    }
}
