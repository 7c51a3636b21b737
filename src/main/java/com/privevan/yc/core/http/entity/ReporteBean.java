package com.privevan.yc.core.http.entity;

import java.io.Serializable;

/**
 * A report of a customer to a building. status 0 pending, 1 valid, 2 invalid; auditType 1 report,
 * 2 viewing, 3 deal.
 */
public class ReporteBean implements Serializable {
    private String id;
    private String num;
    private String buildingId;
    private String buildingName;
    private String reportTime;
    private String inspectTime;
    private int auditType;
    private int status;

    public String getId() {
        return id;
    }

    public String getNum() {
        return num;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getReportTime() {
        return reportTime;
    }

    public String getInspectTime() {
        return inspectTime;
    }

    public int getAuditType() {
        return auditType;
    }

    public int getStatus() {
        return status;
    }
}
