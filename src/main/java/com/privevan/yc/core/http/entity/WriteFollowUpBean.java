/*
 * Gathers the fields of a new follow-up record through setters only: it is filled in and then
 * sent, and never read back here. Voice notes are attached as ChatBean objects, each one complete
 * with its length and uploaded address.
 */
package com.privevan.yc.core.http.entity;

import com.privevan.yc.fragment.bean.ChatBean;

import java.util.List;

/**
 * Body of a new follow-up record: type "1" online chat, "2" phone, "3" WeChat.
 */
public class WriteFollowUpBean {
    private String customerId;
    private String type;
    private String note;
    private List<ChatBean> voices;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setVoices(List<ChatBean> voices) {
        this.voices = voices;
    }
}
