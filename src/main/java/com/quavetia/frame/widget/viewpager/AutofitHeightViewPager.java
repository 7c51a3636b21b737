/*
 * ViewPager that takes its height from one registered page view. Callers register page views by
 * position with setViewPosition and pick the page with updateHeight. onMeasure then measures that
 * view with unbounded height and forces the pager to that height as EXACTLY. A scrollable flag
 * turns off swiping.
 */
package com.quavetia.frame.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class AutofitHeightViewPager extends ViewPager {

    public static final String POSITION = "position";

    private int pageHeight = 0;
    /**
     * Maps page positions to their views; registering a position again replaces the old view.
     */
    private HashMap<Integer, View> viewsByPosition = new LinkedHashMap<>();

    private int heightPosition;


    public AutofitHeightViewPager(Context context) {
        super(context);
    }

    public AutofitHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean scrollable = true;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size check assumes positions 0..n-1 are registered: with 3 views, heightPosition 0–2
        // passes. A missing key gives null, and the previous pageHeight is kept.
        if (viewsByPosition.size() > heightPosition) {
            View firstChild = viewsByPosition.get(heightPosition);
            if (firstChild != null) {
                // An unbounded height lets the page report its full content height rather than one
                // clipped to the pager.
                firstChild.measure(widthMeasureSpec,
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                pageHeight = firstChild.getMeasuredHeight();

            }
        }
        int newHeightSpec = heightMeasureSpec;
        // While pageHeight is 0 (nothing measured yet, or an empty page), the parent's height spec
        // is used unchanged.
        if (pageHeight != 0) {
            newHeightSpec = MeasureSpec.makeMeasureSpec(pageHeight, MeasureSpec.EXACTLY);

        }
        super.onMeasure(widthMeasureSpec, newHeightSpec);
    }

    public void updateHeight(int position) {
        // The height written below comes from the last measure pass. setLayoutParams requests a
        // new layout, and that pass measures the page at the new position and sets the height
        // through onMeasure.
        heightPosition = position;
        if (viewsByPosition.size() > position) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pageHeight);
            } else {
                layoutParams.height = pageHeight;
            }
            setLayoutParams(layoutParams);
        }

    }

    public void setViewPosition(View view, int position) {
        viewsByPosition.put(position, view);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true consumes the touch so the pager neither swipes nor passes the event on;
        // onInterceptTouchEvent declines to intercept then, so children can still take touches.
        if (!scrollable) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting lets children receive the whole gesture while paging is off.
        if (!scrollable) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 是否可以滑动
     */
    public boolean isScrollble() {
        return scrollable;
    }

    /**
     * 设置是否可以滑动
     *
     * @param scrollable true:可以 false：不可以
     */
    public void setScrollble(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
