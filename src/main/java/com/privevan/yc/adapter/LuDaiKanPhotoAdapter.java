/*
 * Supplies the uploaded URL of each deal photo bean to PhotoUploadAdapter, which draws the grid
 * and the add tile.
 */
package com.privevan.yc.adapter;

import com.privevan.yc.core.http.entity.TradingRecordBean;

import java.util.List;

/**
 * Upload grid of one deal photo group, at most 3 like the caller's photoMax: the grid of
 * PhotoUploadAdapter.
 */
public class LuDaiKanPhotoAdapter extends PhotoUploadAdapter<TradingRecordBean.DealSourceListBean> {

    public LuDaiKanPhotoAdapter(List<TradingRecordBean.DealSourceListBean> list, int width) {
        super(list, width);
    }

    @Override
    protected String getUrl(TradingRecordBean.DealSourceListBean bean) {
        // May return a full URL or a host path; the base adapter decides which.
        return bean.getUrl();
    }
}
