/*
 * ViewPager with two height modes. In the default differentHeight mode, it sizes itself to the
 * child at the current item's index, within the parent's limit. Otherwise it takes the tallest
 * child. scrollEnabled blocks swipe paging, and animationEnabled decides whether
 * setCurrentItem(int) smooth-scrolls.
 */
package com.quavetia.frame.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class SnAutoHeightViewPager extends ViewPager {

    private boolean scrollEnabled = true;

    private boolean animationEnabled = true;

    private boolean differentHeight = true;//不同高度

    public SnAutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 不同高度时按当前页的高度测量；否则取所有子页已测量高度中的最大值，并以 MeasureSpec.EXACTLY 重新测量。
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This first pass sizes the pager and gives getMeasuredWidth the value used below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (differentHeight) {
            View child = getChildAt(getCurrentItem());
            if (child != null) {
                // That child is measured again with the pager's original specs to get its own
                // height.
                child.measure(widthMeasureSpec, heightMeasureSpec);
            }

            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
            }

            //宽度：取 ViewPager 的宽度
            int widthSize = getMeasuredWidth();

            //高度：wrap_content 时取子布局高度；其余情况取 ViewPager 的高度
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            // With EXACTLY the given height stays. AT_MOST clamps to the child's height: with a
            // limit of 800, a 500 child gives 500 and a 900 child gives 800. UNSPECIFIED takes the
            // child's height. With no child the height is 0.
            if (heightMode != MeasureSpec.EXACTLY) {
                int h = 0;
                if (child != null) {
                    h = child.getMeasuredHeight();
                }
                if (heightMode == MeasureSpec.AT_MOST) {
                    heightSize = Math.min(h, heightSize);
                } else {
                    heightSize = h;
                }
            }
            // Only the pager's own size is set here; children keep the sizes from the measure
            // calls above.
            setMeasuredDimension(widthSize, heightSize);
        } else {
            // Each child is measured again with an unspecified height, since the first pass gave
            // every child the pager's own height. The tallest wins, then the pager is measured
            // again with that height as EXACTLY; with no children the height is 0.
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int h = child.getMeasuredHeight();
                if (h > height) height = h;
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    /**
     * 使用 View.measure() 手动触发测量，之后可通过 getMeasuredWidth() 和 getMeasuredHeight() 获取 View 的宽高。
     */
    public void measeureView(View view) {
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(widthMeasureSpec, heightMeasureSpec);
        int viewWidth = view.getMeasuredWidth();
        int viewHeight = view.getMeasuredHeight();
    }

    public void setIsScroll(boolean isScroll) {
        this.scrollEnabled = isScroll;
    }

    public void setIsDifferentHeight(boolean isDifferentHeight) {
        this.differentHeight = isDifferentHeight;
    }

    public void setIsAnimation(boolean isAnimation) {
        this.animationEnabled = isAnimation;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves the touch unconsumed, so it goes back to the parent and swipes
        // don't change pages.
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
        // The plain form uses animationEnabled for smooth scrolling; the two-argument form keeps
        // the caller's choice.
        super.setCurrentItem(item, animationEnabled);
    }
}
