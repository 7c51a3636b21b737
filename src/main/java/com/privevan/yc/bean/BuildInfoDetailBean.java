package com.privevan.yc.bean;

import java.util.List;

/**
 * The building card shown on the map (/v1/building/{id}).
 */
public class BuildInfoDetailBean {
    private String id;
    private String name;
    private String alias;
    private String unitPrice;
    private String tagIds;
    private String houseType;
    private String belongRegionName;
    private String areaAndCount;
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

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getTagIds() {
        return tagIds;
    }

    public String getHouseType() {
        return houseType;
    }

    public String getBelongRegionName() {
        return belongRegionName;
    }

    public String getAreaAndCount() {
        return areaAndCount;
    }

    public List<SourceList> getSourceList() {
        return sourceList;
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
