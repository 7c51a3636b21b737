/*
 * Lets the user drag a touched row sideways to reveal the children after its first one, then
 * settles the row fully open or closed. On a down event onInterceptTouchEvent finds the row under
 * the finger, snaps a different open row shut and computes how far the new row may scroll. It
 * takes over the gesture when the move is fast or clearly horizontal. onTouchEvent then scrolls
 * the row's content by each finger delta and, on release, starts a Scroller that computeScroll
 * applies frame by frame. The touch coordinates, the current row, maxScroll and a lazily obtained
 * VelocityTracker are shared between these steps, and the layout manager must be a
 * LinearLayoutManager.
 */
package com.quavetia.frame.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @apiNote 侧滑View
 * */
public class SlideRecyclerView extends RecyclerView {

    /** 判断是要拦截事件还是消耗事件  */
    private boolean consumeEvent=true;

    /**
     * Finger x at the previous event; each move scrolls the row by the difference from it.
     */
    private float lastTouchX;//最后摸的距离

    /**
     * Stays set after the gesture ends, so computeScroll can animate it and the next down can
     * close it.
     */
    private ViewGroup scrollingItem;//点击的View
    private Scroller scroller;
    /**
     * Platform minimum distance before a move counts as a drag.
     */
    private int touchSlop;//确认手指滑动距离把
    float touchDownX = 0;//手指按下时x坐标
    float touchDownY = 0;//手指按下时y坐标
    float interceptDownX = 0;//手指按下时x坐标
    float interceptDownY = 0;//手指按下时y坐标
    /**
     * Adapter position under the down event, or NO_POSITION, which makes onTouchEvent only close
     * the open row.
     */
    private int mPosition;//点击的position
    private boolean sliding;//是否为滑动状态


    /**
     * -1 marks a row with a single child, which cannot slide.
     */
    private int maxScroll ;//最大移动距离
    /**
     * Reused across calls to pointToPosition so no Rect is allocated per touch.
     */
    private Rect childRect;//子view点击区域

    /**
     * 速度追踪器
     */
    private VelocityTracker mVelocityTracker;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        addVelocityTracker(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops a settling animation, leaving the row where it is.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                // Stays false until a move actually scrolls a row, so plain taps and vertical
                // drags still reach RecyclerView.
                consumeEvent = false;
                interceptDownX = x;
                interceptDownY = y;
                touchDownX = x;
                touchDownY = y;
                lastTouchX = x;
                mPosition = pointToPosition(x, y);
                if (mPosition != NO_POSITION) {
                    ViewGroup oldItem = scrollingItem;
                    // getChildAt takes an index among attached children, so the first visible
                    // position is subtracted: first visible 5 and touched position 7 gives child
                    // 2.
                    ViewGroup selectedView = (ViewGroup) getChildAt(mPosition -
                            ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition());
                    scrollingItem = selectedView;
                    //该处相当于ListView preShowPosition != position，但是只关注getScrollX更准确
                    if (oldItem != null && selectedView != oldItem && oldItem.getScrollX() != 0) {
                        oldItem.scrollTo(0, 0);
                        sliding = false;
                    }
                    //这里的childCount要根据每个条目的构成来改变
                    if (scrollingItem.getChildCount() > 1) {
                        // Assumes every hidden child is as wide as the second one: 3 children with
                        // the second 120 px wide give maxScroll 240.
                        maxScroll = scrollingItem.getChildAt(1).getWidth() * (scrollingItem.getChildCount() - 1);
                    } else {
                        maxScroll = -1;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Units of 1000 give velocities in pixels per second.
                mVelocityTracker.computeCurrentVelocity(1000);//初始化速率的单位
                float xVelocity = mVelocityTracker.getXVelocity();//当前的x方向的速率
                float yVelocity = mVelocityTracker.getYVelocity();//当前的y方向的速率
                if (Math.abs(xVelocity) > 600 && Math.abs(xVelocity) > Math.abs(yVelocity)) {//大于600
                    sliding = true;
                    return true;//当水平滚动的速度较高时候  直接拦截掉事件，避免同时滚动两个
                }
                // With touchSlop 8, a move 20 px sideways and 5 px down is intercepted; 20 px down
                // and 5 px sideways is left to RecyclerView.
                if (Math.abs(x - interceptDownX) >= touchSlop
                        && Math.abs(x - interceptDownX) > Math.abs(y - interceptDownY)) {
                    sliding = true;//排除掉上下滑动
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                recycleVelocityTracker();
                break;
        }
        // Down events and short moves fall through, so RecyclerView keeps its own vertical
        // scrolling.
        return super.onInterceptTouchEvent(ev);
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the touch is not on an item, this handler only closes the open item and lets
        // RecyclerView scroll.
        if(mPosition==NO_POSITION){
            closeMenu();
            recycleVelocityTracker();
            return  super.onTouchEvent(event);
        }
        float curX = event.getX();
        addVelocityTracker(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if(Math.abs(touchDownX - event.getX()) > Math.abs((event.getY() - touchDownY)) ||
                        Math.abs(touchDownX - event.getX()) > Math.abs((touchDownY - event.getY()))){
                    if (maxScroll == -1) break;
                    // Positive when the finger moves left, which raises scrollX and reveals the
                    // hidden children.
                    float deltaX = lastTouchX - curX;
                    // A step that would land outside (0, maxScroll] is dropped whole rather than
                    // clamped: at scrollX 230 with maxScroll 240, a 15 px step is ignored.
                    if (scrollingItem.getScrollX() + deltaX <= maxScroll && scrollingItem.getScrollX() + deltaX > 0) {
                        scrollingItem.scrollBy((int) deltaX, 0);
                        consumeEvent = true;
                    }
                    // Updated even when the step was dropped, so the next delta starts from the
                    // current finger position.
                    lastTouchX = curX;
                }
                break;
            case MotionEvent.ACTION_UP:
                if(Math.abs(touchDownX - event.getX()) > Math.abs((event.getY() - touchDownY)) ||
                        Math.abs(touchDownX - event.getX()) > Math.abs((touchDownY - event.getY()))){
                    if (maxScroll != -1) {//该项可以滑动
                        int scrollX = scrollingItem.getScrollX();
                        mVelocityTracker.computeCurrentVelocity(1000);//初始化速率的单位
                        // Negative x velocity means a leftward fling, so the row opens fully;
                        // duration equals the remaining distance in ms, e.g. 100 to 240 takes 140
                        // ms.
                        if (mVelocityTracker.getXVelocity() < -600) {//向左侧滑
                            scroller.startScroll(scrollX, 0, maxScroll - scrollX, 0, Math.abs(maxScroll - scrollX));
                        } else if (mVelocityTracker.getXVelocity() >= 600) {//向右侧滑
                            scroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
                        } else {
                            //弹回效果
                            if (scrollX >= maxScroll / 2) {//左滑的距离大于一半，弹回最大滑动距离
                                scroller.startScroll(scrollX, 0, maxScroll - scrollX, 0, Math.abs(maxScroll - scrollX));
                            } else {//小于一半
                                scroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
                            }
                        }
                        // Triggers a redraw, which drives computeScroll and so the animation.
                        invalidate();
                    }
                    // Cleared so the next gesture must recompute these on its own down event.
                    maxScroll = -1;
                    sliding = false;
                    mPosition = NO_POSITION;
                }
                recycleVelocityTracker();
                break;
            // Usually not reached: the down event is handled in onInterceptTouchEvent, which also
            // records touchDownX and touchDownY.
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                break;
        }

        // Once a row has scrolled in this gesture every event is consumed, so the list does not
        // also scroll vertically.
        if (!consumeEvent) {
            //触摸事件不消耗掉
            return super.onTouchEvent(event);
        } else {
            //触摸事件消耗掉
            return true;
        }

    }

    /**
     * 释放速率追踪器
     */
    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.clear();
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * 添加用户的速率
     */
    private void addVelocityTracker(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    /**
     * Walks children from last to first and returns the first visible position plus the index of
     * the first visible child whose hit rectangle holds the point, or NO_POSITION.
     */
    public int pointToPosition(int x, int y) {
        int firstPosition = ((LinearLayoutManager)getLayoutManager()).findFirstVisibleItemPosition();
        Rect frame = childRect;
        if (frame == null) {
            frame = new Rect();
            childRect = frame;
        }
        final int count = getChildCount();
        for (int i = count - 1; i >= 0; i--) {
            final View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                child.getHitRect(frame);
                if (frame.contains(x, y)) {
                    return firstPosition + i;
                }
            }
        }
        return NO_POSITION;
    }

    @Override
    public void computeScroll() {
        // True while the Scroller is running; each frame moves the row and invalidates again to
        // request the next frame.
        if (scroller.computeScrollOffset()) {
            scrollingItem.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    /**
     * Snaps the row back without animation.
     */
    public void closeMenu() {
        if (scrollingItem != null && scrollingItem.getScrollX() != 0) {
            scrollingItem.scrollTo(0, 0);
        }
    }

}
