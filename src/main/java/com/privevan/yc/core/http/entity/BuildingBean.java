package com.privevan.yc.core.http.entity;

import java.util.List;

/**
 * A building (/v1/building/{id}, /v1/building/list). Prices and codes are kept as the text the
 * server sends, so a missing one stays null.
 */
public class BuildingBean {
    private String id;
    private String name;
    private String alias;
    private String address;
    private String tagIds;
    private String unitPrice;
    private String totalPrice;
    private String houseType;
    private String salesOffice;
    private String salePhone;
    private String latitude;
    private String longitude;
    private String buildCooperation;
    private String validityTime;
    private String lookValidityTime;
    private String preSaleNo;
    private boolean hasCollection;
    private List<BuildingDynamicList> buildingDynamicList;
    private List<BuildingInfoList> buildingInfoList;
    private List<SourceList> sourceList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAlias() {
        return alias;
    }

    public String getAddress() {
        return address;
    }

    public String getTagIds() {
        return tagIds;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getHouseType() {
        return houseType;
    }

    public String getSalesOffice() {
        return salesOffice;
    }

    public String getSalePhone() {
        return salePhone;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getBuildCooperation() {
        return buildCooperation;
    }

    public String getValidityTime() {
        return validityTime;
    }

    public String getLookValidityTime() {
        return lookValidityTime;
    }

    public String getPreSaleNo() {
        return preSaleNo;
    }

    public boolean getHasCollection() {
        return hasCollection;
    }

    public List<BuildingDynamicList> getBuildingDynamicList() {
        return buildingDynamicList;
    }

    public List<BuildingInfoList> getBuildingInfoList() {
        return buildingInfoList;
    }

    public List<SourceList> getSourceList() {
        return sourceList;
    }

    public static class BuildingDynamicList {
        private String id;
        private String title;
        private String createTime;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }
    }

    public static class BuildingInfoList {
        private String floorName;
        private Integer cell;
        private Integer households;

        public String getFloorName() {
            return floorName;
        }

        public Integer getCell() {
            return cell;
        }

        public Integer getHouseholds() {
            return households;
        }
    }

    /**
     * A picture or video of the building: category "2" is a picture, "3" a video.
     */
    public static class SourceList {
        private String category;
        private String url;

        public String getCategory() {
            return category;
        }

        public String getUrl() {
            return url;
        }
    }
}
