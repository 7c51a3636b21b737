package com.privevan.yc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One building block of a project (/v1/building/info/{id}); handed to its page as a Serializable.
 */
public class BuildInfoListBean implements Serializable {
    private String floorName;
    private String openingTime;
    private String endTime;
    private Integer cell;
    private Integer height;
    private Integer households;
    private String preSaleNo;
    private String preSaleUrl;
    private List<RoomInfoListBean> roomInfoList;

    public String getFloorName() {
        return floorName;
    }

    public String getOpeningTime() {
        return openingTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public Integer getCell() {
        return cell;
    }

    public Integer getHeight() {
        return height;
    }

    public Integer getHouseholds() {
        return households;
    }

    public String getPreSaleNo() {
        return preSaleNo;
    }

    public String getPreSaleUrl() {
        return preSaleUrl;
    }

    public List<RoomInfoListBean> getRoomInfoList() {
        return roomInfoList;
    }

    public static class RoomInfoListBean implements Serializable {
        private String title;
        private int orientation;
        private int area;
        private String price;
        private List<SourceListBean> sourceList;

        public String getTitle() {
            return title;
        }

        public int getOrientation() {
            return orientation;
        }

        public int getArea() {
            return area;
        }

        public String getPrice() {
            return price;
        }

        public List<SourceListBean> getSourceList() {
            return sourceList;
        }

        public static class SourceListBean implements Serializable {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
