package com.privevan.yc.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One floor plan of a building, filled from the plan's JSON.
 */
public class MyRoomListBean {
    private String title;
    private String area;
    private String orientation;
    private String livingRoomCount;
    private String price;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public void setLivingRoomCount(String livingRoomCount) {
        this.livingRoomCount = livingRoomCount;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Takes the url of the plan's first picture, or "" when its sourceList is missing or empty.
     */
    public void setUrlFromSources(JSONObject plan) throws JSONException {
        JSONArray sourceList = plan.optJSONArray("sourceList");
        url = sourceList != null && sourceList.length() > 0 ? sourceList.getJSONObject(0).getString("url") : "";
    }
}
