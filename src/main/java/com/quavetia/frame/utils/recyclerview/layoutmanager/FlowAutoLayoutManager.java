/*
 * Lays items out in wrapping rows and scrolls them vertically. onLayoutChildren binds and measures
 * every item and places each one left to right, starting a new row when it would pass the width.
 * It stores each item's rectangle in content coordinates. layoutVisibleItems then attaches only
 * the items whose rectangle meets the window from scrollOffset down one view height, shifted up by
 * scrollOffset. scrollVerticallyBy clamps the move against contentHeight, updates scrollOffset and
 * rebuilds the visible set, so it relies on onLayoutChildren having filled itemRects first.
 */
package com.quavetia.frame.utils.recyclerview.layoutmanager;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FlowAutoLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Bottom of the last placed item in content space. It is set by each layout pass and is the
     * upper scroll limit.
     */
    private int contentHeight = 0;
    /**
     * Content-space rectangle per adapter position. Existing Rect objects are reused and
     * overwritten on each layout pass.
     */
    private SparseArray<Rect> itemRects = new SparseArray<>();
    /**
     * Pixels scrolled from the top. It is subtracted from each rectangle's top and bottom when
     * views are placed.
     */
    private int scrollOffset = 0;

    public FlowAutoLayoutManager() {
        // Auto-measure lets a wrap_content RecyclerView take its size from the layout pass.
        this.setAutoMeasureEnabled(true);
    }

    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (this.getItemCount() <= 0) {
            return;
        }

        // Rectangles are computed only in the real layout pass, never in pre-layout.
        if (state.isPreLayout()) {
            return;
        }

        this.detachAndScrapAttachedViews(recycler);
        int offsetX = 0;
        int offsetY = 0;
        int itemHeight = 0;

        // Every item is bound, added and measured here, not only visible ones, so the cost grows
        // with the item count.
        for (int index = 0; index < this.getItemCount(); ++index) {
            View viewForPosition = recycler.getViewForPosition(index);
            this.addView(viewForPosition);
            this.measureChildWithMargins(viewForPosition, 0, 0);
            int itemWidth = this.getDecoratedMeasuredWidth(viewForPosition);
            itemHeight = this.getDecoratedMeasuredHeight(viewForPosition);
            Rect rect = itemRects.get(index);

            if (rect == null) {
                rect = new Rect();
            }

            // Example with width 1000, 400 px wide and 100 px tall items: item 0 goes at x 0 and
            // item 1 at x 400. Item 2 fails 800 + 400 > 1000, so it starts a row at y 100, x
            // 0..400, and offsetX becomes 400. The row advance uses the wrapping item's own
            // height.
            if (offsetX + itemWidth > this.getWidth()) {
                offsetX = 0;
                offsetY += itemHeight;
                rect.set(offsetX, offsetY, offsetX + itemWidth, offsetY + itemHeight);
                offsetX = itemWidth;
            } else {
                rect.set(offsetX, offsetY, offsetX + itemWidth, offsetY + itemHeight);
                offsetX += itemWidth;
            }

            this.itemRects.put(index, rect);
        }
        // The last item's top plus its height. Example: last row at y 100, item height 100,
        // contentHeight 200.
        this.contentHeight = offsetY + itemHeight;
        this.layoutVisibleItems(recycler);

    }

    private void layoutVisibleItems(RecyclerView.Recycler recycler) {
        this.detachAndScrapAttachedViews(recycler);
        // Window in content coordinates. At scrollOffset 500 with a 600 px tall view, it spans y
        // 500..1100.
        Rect visibleRect = new Rect(0, this.scrollOffset, this.getWidth(), this.scrollOffset + this.getHeight());
        Rect rect = new Rect();

        int index;
        View viewForPosition;
        for (index = 0; index < this.getChildCount(); ++index) {
            viewForPosition = this.getChildAt(index);

            if (!Rect.intersects(visibleRect, this.itemRects.get(index))) {
                this.removeAndRecycleView(viewForPosition, recycler);
            }
        }

        // Each intersecting item is placed with its rectangle moved up by scrollOffset. A top of
        // 700 at offset 500 lands at y 200.
        for (index = 0; index < this.getItemCount(); ++index) {
            if (Rect.intersects(visibleRect, this.itemRects.get(index))) {
                viewForPosition = recycler.getViewForPosition(index);
                this.measureChildWithMargins(viewForPosition, 0, 0);
                this.addView(viewForPosition);
                rect = this.itemRects.get(index);
                this.layoutDecorated(viewForPosition, rect.left, rect.top - this.scrollOffset, rect.right, rect.bottom - this.scrollOffset);
            }
        }

    }

    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // All views are scrapped and the visible set is rebuilt from the cached rectangles on
        // every scroll step.
        this.detachAndScrapAttachedViews(recycler);
        // Clamps dy so the offset stays between 0 and contentHeight minus height, or at 0 when the
        // content is shorter than the view. Example: offset
        // 900, content 1500, height 600, dy 50 becomes 0.
        if (this.scrollOffset + dy < 0) {
            dy = -this.scrollOffset;
        } else if (this.scrollOffset + dy > Math.max(0, this.contentHeight - this.getHeight())) {
            dy = Math.max(0, this.contentHeight - this.getHeight()) - this.scrollOffset;
        }

        this.scrollOffset += dy;
        this.offsetChildrenVertical(dy);
        this.layoutVisibleItems(recycler);
        return dy;
    }

    /**
     * Only vertical scrolling is offered; horizontal scroll is never requested.
     */
    public boolean canScrollVertically() {
        return true;
    }
}
