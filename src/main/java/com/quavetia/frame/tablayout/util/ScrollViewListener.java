/*
 * Callback contract for scroll position changes reported by a scrolling ViewGroup.
 */
package com.quavetia.frame.tablayout.util;

import android.view.ViewGroup;

/**
 * 监听ScrollView的滚动
 */
public interface ScrollViewListener {
    void onScrollChanged(ViewGroup scrollView, int x, int y, int oldx, int oldy);
}
