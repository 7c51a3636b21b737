/*
 * Makes a LinearLayoutManager act as a pager that reports page events. A PagerSnapHelper, attached
 * to the RecyclerView in onAttachedToWindow, settles each fling on one page, and the same call
 * registers attachStateListener. The scroll overrides record the latest delta. The detach callback
 * reads its sign to tell OnViewPagerListener whether a released page left forward or back.
 * onScrollStateChanged reports the snapped page once scrolling goes idle with a single child
 * attached.
 */
package com.quavetia.frame.utils.recyclerview.layoutmanager;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ViewPagerLayoutManager extends LinearLayoutManager {
    private PagerSnapHelper snapHelper;
    private OnViewPagerListener pageListener;
    /**
     * Last dy or dx passed to a scroll method; only its sign is read. It starts at 0, which counts
     * as forward.
     */
    private int lastScrollDelta;
    private RecyclerView mRecyclerView;
    private RecyclerView.OnChildAttachStateChangeListener attachStateListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public final void onChildViewAttachedToWindow(View view) {
            // Fires only when a child attaches while getChildCount() is exactly 1.
            if (pageListener != null && getChildCount() == 1) {
                pageListener.onInitComplete();
            }
        }

        @Override
        public final void onChildViewDetachedFromWindow(View view) {
            System.out.println("ViewPagerLayoutManager.onChildViewDetachedFromWindow==>> " + lastScrollDelta);
            // A delta of 0 or more reports the page as released going forward (isNext true). Only
            // a negative last delta reports false.
            if (lastScrollDelta >= 0) {
                if (pageListener != null) {
                    //向下滚动
                    pageListener.onPageRelease(true, getPosition(view));
                }
            } else {
                if (pageListener != null) {
                    pageListener.onPageRelease(false, getPosition(view));
                }
            }
        }
    };

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
        initSnapHelper();
    }

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        initSnapHelper();
    }

    private void initSnapHelper() {
        snapHelper = new PagerSnapHelper();
    }

    @Override
    public void onAttachedToWindow(RecyclerView recyclerView) {
        super.onAttachedToWindow(recyclerView);
        // The snap helper needs the RecyclerView, so it is attached here. Both constructors run
        // initSnapHelper first, so snapHelper is set by this point.
        snapHelper.attachToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        // The listener is registered on each attach, and page callbacks depend on this
        // registration.
        mRecyclerView.addOnChildAttachStateChangeListener(attachStateListener);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The value is milliseconds per pixel. At 400 dpi this is 0.0025, so a 2000 px
                // scroll computes to about 5 ms.
                return 1.0f / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public void onScrollStateChanged(int state) {
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE: {
                View snapView = snapHelper.findSnapView(this);
                // When no snap view is found, nothing is reported.
                if (snapView == null) {
                    break;
                }
                int position = getPosition(snapView);
                // Reports only while exactly one child is attached. isLast compares against the
                // final adapter index, so with 5 items position 4 gives true.
                if (pageListener != null && getChildCount() == 1) {
                    this.pageListener.onPageSelected(position, position == getItemCount() - 1);
                }
                break;
            }
            case RecyclerView.SCROLL_STATE_DRAGGING: {
                View snapView = snapHelper.findSnapView(this);
                if (snapView == null) {
                    break;
                }
                int position = getPosition(snapView);
                break;
            }
            case RecyclerView.SCROLL_STATE_SETTLING: {
                View snapView = snapHelper.findSnapView(this);
                if (snapView == null) {
                    break;
                }
                int position = getPosition(snapView);
                break;
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Stored before calling super, because views that scroll out are detached inside that call
        // and the detach callback reads this value.
        this.lastScrollDelta = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Same ordering as the vertical case, for horizontal pagers.
        this.lastScrollDelta = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    /**
     * Replaces any earlier listener. A null listener turns all page callbacks off, since each call
     * site checks for null.
     */
    public void setOnViewPagerListener(OnViewPagerListener onViewPagerListener) {
        this.pageListener = onViewPagerListener;
    }
}
