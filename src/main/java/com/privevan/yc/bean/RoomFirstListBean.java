package com.privevan.yc.bean;

/**
 * A floor plan category (room count) of a building: its title, how many plans it has and the
 * plans' JSON.
 */
public class RoomFirstListBean {
    private String title;
    private String num;
    private String content;
    private boolean check;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
