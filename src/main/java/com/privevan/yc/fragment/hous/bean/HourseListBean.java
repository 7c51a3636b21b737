/*
 * Holds one page of a paged building query: total counts the matches across all pages, while
 * records holds only the rows of this page.
 */
package com.privevan.yc.fragment.hous.bean;

import java.util.List;

/**
 * A page of buildings and the total count.
 */
public class HourseListBean {
    /**
     * Comparing total with the number of rows loaded so far tells whether another page exists; it
     * is 0 when not set.
     */
    private int total;
    /**
     * Null when not filled in, so an empty page needs a null check as well as an isEmpty check.
     */
    private List<FirstListBean> records;

    public int getTotal() {
        return total;
    }

    public List<FirstListBean> getRecords() {
        return records;
    }

    public static class FirstListBean {
        private String id;
        private String name;
        private String alias;
        private String unitPrice;
        private int houseType;
        private String belongRegionName;
        private String areaAndCount;
        private String tagIds;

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

        public int getHouseType() {
            return houseType;
        }

        public String getBelongRegionName() {
            return belongRegionName;
        }

        public String getAreaAndCount() {
            return areaAndCount;
        }

        public String getTagIds() {
            return tagIds;
        }
    }
}
