package com.privevan.yc.core.http.entity;

import java.util.List;

/**
 * The buildings the broker has collected.
 */
public class CollectBuildingListBean {
    private List<CollectBuildingBean> data;

    public List<CollectBuildingBean> getData() {
        return data;
    }

    /**
     * propertyType 1 is housing, anything else offices.
     */
    public static class CollectBuildingBean {
        private String id;
        private String name;
        private String alias;
        private String unitPrice;
        private String tagIds;
        private int propertyType;
        private String belongRegionName;
        private String minRoom;
        private String maxRoom;
        private String minArea;
        private String maxArea;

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

        public int getPropertyType() {
            return propertyType;
        }

        public String getBelongRegionName() {
            return belongRegionName;
        }

        public String getMinRoom() {
            return minRoom;
        }

        public String getMaxRoom() {
            return maxRoom;
        }

        public String getMinArea() {
            return minArea;
        }

        public String getMaxArea() {
            return maxArea;
        }
    }
}
