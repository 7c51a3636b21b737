/*
 * A vertical ScrollView that reports every scroll change to a single optional ScrollViewListener,
 * handing over itself and the current and former offsets.
 */
package com.quavetia.frame.tablayout.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滚动状态
 */
public class SnObservableScrollView extends ScrollView {
    public SnObservableScrollView(Context context) {
        super(context);
    }

    public SnObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SnObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only one listener is kept; a later setter call replaces it, and null turns reporting off.
     */
    private ScrollViewListener scrollListener = null;

    public void setOnScrollViewListener(ScrollViewListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Runs after super.onScrollChanged, so the view's own scroll handling happens first.
        if (scrollListener != null) {
            scrollListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

}
