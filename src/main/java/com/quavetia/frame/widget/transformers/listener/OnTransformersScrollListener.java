package com.quavetia.frame.widget.transformers.listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 滑动监听
 */

public interface OnTransformersScrollListener {
    /**
     * 滑动回调
     *
     * @param recyclerView recyclerView
     * @param dx           水平滑动距离
     * @param dy           垂直滑动距离
     */
    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    /**
     * 滑动状态变化回调
     *
     * @param recyclerView recyclerView
     * @param newState     滑动状态值
     */
    void onScrollStateChanged(RecyclerView recyclerView, int newState);

}
