package com.privevan.yc.core.http.entity;

import com.privevan.yc.fragment.bean.ChatBean;

import java.util.List;

/**
 * A follow-up record: type 1 online chat, 2 phone, 3 WeChat.
 */
public class FollowBean {
    private int type;
    private String note;
    private String createTime;
    private List<ChatBean> voices;

    public int getType() {
        return type;
    }

    public String getNote() {
        return note;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<ChatBean> getVoices() {
        return voices;
    }
}
