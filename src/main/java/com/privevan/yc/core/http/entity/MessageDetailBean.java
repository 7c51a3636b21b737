package com.privevan.yc.core.http.entity;

import java.util.List;

/**
 * A page of messages.
 */
public class MessageDetailBean {
    private List<MessageListBean> records;

    public List<MessageListBean> getRecords() {
        return records;
    }

    public static class MessageListBean {
        private String title;
        private String content;
        private String createTime;
        private String businessId;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getBusinessId() {
            return businessId;
        }
    }
}
