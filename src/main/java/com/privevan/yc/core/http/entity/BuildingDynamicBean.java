package com.privevan.yc.core.http.entity;

import java.util.List;

/**
 * A page of building news.
 */
public class BuildingDynamicBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String img;
        private String title;
        private String content;
        private String createTime;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
