package com.privevan.yc.core.http.entity;

import android.graphics.Bitmap;

/**
 * A banner page of store QR codes: the code's image (null for the "暂无数据" page) and the store
 * name.
 */
public class BannerItemEntity {
    private Bitmap img;
    private String name;

    public BannerItemEntity(Bitmap img, String name) {
        this.img = img;
        this.name = name;
    }

    public Bitmap getImg() {
        return img;
    }

    public String getName() {
        return name;
    }
}
