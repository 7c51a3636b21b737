package com.privevan.yc.bean;

/**
 * A broker of the boss's company, as listed in the broker filter.
 */
public class Boss2BrokerBean {
    private long userId;
    private String nickName;
    private boolean check;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
