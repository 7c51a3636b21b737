/*
 * A HorizontalScrollView that forwards each scroll position change to one optional
 * ScrollViewListener, passing itself along with the new and previous offsets.
 */
package com.quavetia.frame.tablayout.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 可监听滚动状态
 */
public class SnObservableHorizontalScrollView extends HorizontalScrollView {
    public SnObservableHorizontalScrollView(Context context) {
        super(context);
    }

    public SnObservableHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SnObservableHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Holds at most one listener; setting a new one replaces the old, and null stops forwarding.
     */
    private ScrollViewListener scrollListener = null;

    public void setOnScrollViewListener(ScrollViewListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Forwarding happens only after the superclass has handled the change; with no listener
        // set, nothing else happens.
        if (scrollListener != null) {
            scrollListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
