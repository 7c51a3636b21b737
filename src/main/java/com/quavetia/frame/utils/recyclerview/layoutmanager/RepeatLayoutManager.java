/*
 * Lays items out in one endless line that repeats the adapter's items, horizontally or vertically
 * according to mOrientation. onLayoutChildren fills the viewport from position 0. Each scroll call
 * first adds wrapped positions at the edge the shift will uncover, then moves every child by the
 * delta and recycles children that crossed the opposite edge. Scrolls are never clamped: each call
 * reports the whole delta as consumed, so the line can move without end in both directions.
 */
package com.quavetia.frame.utils.recyclerview.layoutmanager;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class RepeatLayoutManager extends RecyclerView.LayoutManager {
    /**
     * 0 equals RecyclerView.HORIZONTAL. onLayoutChildren treats any other value as vertical, while
     * canScrollVertically needs exactly VERTICAL.
     */
    int mOrientation = 0;

    public RepeatLayoutManager(int orientation) {
        mOrientation = orientation;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public boolean canScrollHorizontally() {
        return mOrientation == RecyclerView.HORIZONTAL;
    }

    public boolean canScrollVertically() {
        return mOrientation == RecyclerView.VERTICAL;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no items the modulo below would divide by zero, so this return also guards it.
        if (getItemCount() <= 0) return;
        if (state.isPreLayout()) return;

        detachAndScrapAttachedViews(recycler);

        if (mOrientation == RecyclerView.HORIZONTAL) {
            int offsetX = getPaddingLeft();
            int order = 0;
            //填充屏幕
            while (offsetX <= (getWidth() - getPaddingRight())) {
                // order % getItemCount() repeats positions: with 3 items, order 0,1,2,3,4 binds
                // positions 0,1,2,0,1. The loop test uses <=. With width 1000, no padding and 300
                // px items, views start at 0, 300, 600 and 900; the next would start at 1200 and
                // is not added.
                View itemView = recycler.getViewForPosition(order % getItemCount());
                addView(itemView);
                measureChildWithMargins(itemView, 0, 0);

                int offsetY = getPaddingTop();
                layoutDecorated(itemView, offsetX, offsetY, offsetX + getDecoratedMeasuredWidth(itemView), offsetY + getDecoratedMeasuredHeight(itemView));
                // The next item starts at this item's decorated right edge, so items touch end to
                // end.
                offsetX += getDecoratedMeasuredWidth(itemView);
                order++;
            }
        } else {
            int offsetY = getPaddingTop();
            int order = 0;
            // Same fill along the height: each item goes below the previous one at the left
            // padding, and each fresh pass restarts at position 0.
            while (offsetY <= (getHeight() - getPaddingBottom())) {
                View itemView = recycler.getViewForPosition(order % getItemCount());
                addView(itemView);
                measureChildWithMargins(itemView, 0, 0);
                int offsetX = getPaddingLeft();
                layoutDecorated(itemView, offsetX, offsetY, offsetX + getDecoratedMeasuredWidth(itemView), offsetY + getDecoratedMeasuredHeight(itemView));
                offsetY += getDecoratedMeasuredHeight(itemView);

                order++;
            }
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // A positive dx moves content left, so the gap opens on the right and is filled there.
        // Otherwise the left side is filled.
        boolean isScrollRight = dx > 0;

        // With no children nothing is filled, but dx is still reported as consumed.
        if (getChildCount() == 0) {
            //do nothing
        } else if (isScrollRight) {
            View lastItemView = getChildAt(getChildCount() - 1);
            int lastItemPosition = getPosition(lastItemView);
            // New items are appended after the last child until its right edge, shifted by dx,
            // reaches the content edge; the scroll itself is applied only afterwards.
            while (lastItemView.getRight() - dx < getWidth() - getPaddingRight()) {
                // Wraps forward: with 3 items, the child at position 2 is followed by position 0.
                int newPosition = (lastItemPosition + 1) % getItemCount();
                if (newPosition < 0) {
                    newPosition += getItemCount();
                }
                View itemView = recycler.getViewForPosition(newPosition);
                addView(itemView);
                measureChildWithMargins(itemView, 0, 0);

                int offsetY = getPaddingTop();
                int offsetX = lastItemView.getRight();

                layoutDecorated(itemView, offsetX, offsetY, offsetX + getDecoratedMeasuredWidth(itemView), offsetY + getDecoratedMeasuredHeight(itemView));
                lastItemView = itemView;
                lastItemPosition = newPosition;
            }
        } else {
            View firstItemView = getChildAt(0);
            int currentPosition = getPosition(firstItemView);
            while (firstItemView.getLeft() - dx > getPaddingLeft()) {
                // Java's % keeps the sign. With 3 items, position 0 gives (0 - 1) % 3 = -1,
                // corrected here to 2.
                int newPosition = (currentPosition - 1) % getItemCount();
                if (newPosition < 0) {
                    newPosition += getItemCount();
                }
                View itemView = recycler.getViewForPosition(newPosition);
                // Inserting at index 0 keeps child order equal to on-screen order. The first-child
                // and last-child reads and recycleInvisibleViews depend on that order.
                addView(itemView, 0);
                measureChildWithMargins(itemView, 0, 0);

                int offsetY = getPaddingTop();
                int offsetX = firstItemView.getLeft();

                // The new view's right edge is the old first child's left edge, so it sits just
                // before it.
                layoutDecorated(itemView, offsetX - getDecoratedMeasuredWidth(itemView), offsetY, offsetX, offsetY + getDecoratedMeasuredHeight(itemView));
                firstItemView = itemView;
                currentPosition = newPosition;
            }
        }
        offsetChildrenHorizontal(-dx);
        //兼收收敛不可见的itemView
        recycleInvisibleViews(dx > 0, recycler);
        // dx is returned unchanged, so RecyclerView never sees the scroll stop at an edge.
        return dx;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // A positive dy moves content up and opens the gap at the bottom.
        boolean isScrollUp = dy > 0;
        if (getChildCount() == 0) {
            //do nothing
        } else if (isScrollUp) {
            View lastItemView = getChildAt(getChildCount() - 1);
            int currentPosition = getPosition(lastItemView);

            // Mirrors the horizontal case: fills below the last child until its bottom, shifted by
            // dy, reaches the content edge.
            while (lastItemView.getBottom() - dy < getHeight() - getPaddingBottom()) {
                int newPosition = (currentPosition + 1) % getItemCount();
                if (newPosition < 0) {
                    newPosition += getItemCount();
                }

                View itemView = recycler.getViewForPosition(newPosition);
                addView(itemView);
                measureChildWithMargins(itemView, 0, 0);

                int offsetX = getPaddingLeft();
                int offsetY = lastItemView.getBottom();

                layoutDecorated(itemView, offsetX, offsetY, offsetX + getDecoratedMeasuredWidth(itemView), offsetY + getDecoratedMeasuredHeight(itemView));
                lastItemView = itemView;
                currentPosition = newPosition;
            }
        } else {
            View firstItemView = getChildAt(0);

            int currentPosition = getPosition(firstItemView);

            while (firstItemView.getTop() - dy > getPaddingTop()) {

                // Same sign correction as the horizontal case: with 3 items, position 0 wraps to
                // 2.
                int newPosition = (currentPosition - 1) % getItemCount();
                if (newPosition < 0) {
                    newPosition += getItemCount();
                }

                View itemView = recycler.getViewForPosition(newPosition);
                addView(itemView, 0);
                measureChildWithMargins(itemView, 0, 0);

                int offsetX = getPaddingLeft();
                int offsetY = firstItemView.getTop();

                // The new view's bottom is the old first child's top, so it sits just above it.
                layoutDecorated(itemView, offsetX, offsetY - getDecoratedMeasuredHeight(itemView), offsetX + getDecoratedMeasuredWidth(itemView), offsetY);
                firstItemView = itemView;
                currentPosition = newPosition;
            }
        }

        offsetChildrenVertical(-dy);
        //兼收收敛不可见的itemView
        recycleInvisibleViews(dy > 0, recycler);
        return dy;
    }

    /**
     * Removes children that have fully crossed the edge the scroll moves toward: leading children
     * for forward scrolls, trailing ones otherwise. It stops at the first child still in range, so
     * only a contiguous run at that end is removed.
     */
    private void recycleInvisibleViews(boolean isScrollingForward, RecyclerView.Recycler recycler) {
        if (isScrollingForward) {
            //满足horizontal 或者 Vertical
            int i = 0;
            while (true) {
                View firstVisibleItemView = this.getChildAt(i);
                // A null child here means no child is left.
                if (firstVisibleItemView == null) {
                    return;
                }
                //第一个子项已完全移出起始边
                boolean isNeedRemove = mOrientation == RecyclerView.HORIZONTAL ? firstVisibleItemView.getRight() < getPaddingLeft() : firstVisibleItemView.getBottom() < getPaddingTop();
                if (!isNeedRemove) {
                    return;
                } else {
                    this.removeAndRecycleView(firstVisibleItemView, recycler);
                }
            }
        } else {
            // Walks back from the last child. After each removal i-- points at the new last child,
            // and index -1 yields null, ending the loop.
            int i = getChildCount() - 1;
            while (true) {
                View lastVisibleItemView = this.getChildAt(i);
                if (lastVisibleItemView == null) {
                    break;
                }
                //已移出屏幕末端，不可见
                boolean isNeedRemove = mOrientation == RecyclerView.HORIZONTAL ? (lastVisibleItemView.getLeft() > getWidth() - getPaddingRight()) : lastVisibleItemView.getTop() > getHeight() - getPaddingBottom();
                if (!isNeedRemove) {
                    break;
                } else {
                    this.removeAndRecycleView(lastVisibleItemView, recycler);
                }
                i--;
            }
        }
    }
}
