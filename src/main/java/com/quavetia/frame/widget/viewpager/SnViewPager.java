/*
 * ViewPager with two switches. setIsScroll(false) makes the touch and intercept handlers return
 * false, so swipes don't change pages and touches reach children or go back to the parent.
 * setIsAnimation sets whether setCurrentItem(int) smooth-scrolls.
 */
package com.quavetia.frame.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class SnViewPager extends ViewPager {

    private boolean scrollEnabled = true;

    private boolean animationEnabled = true;

    public SnViewPager(Context context) {
        super(context);
    }

    public SnViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsScroll(boolean isScroll) {
        this.scrollEnabled = isScroll;
    }

    public void setIsAnimation(boolean isAnimation) {
        this.animationEnabled = isAnimation;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollEnabled) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollEnabled) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        // An explicit two-argument call overrides animationEnabled.
        super.setCurrentItem(item, animationEnabled);
    }
}
