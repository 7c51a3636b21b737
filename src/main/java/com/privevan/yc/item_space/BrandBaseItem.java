/*
 * Shares one gap among the grid columns so that every cell loses the same width, neighbouring
 * cells sit exactly space apart, and the outer edges get no gap.
 */
package com.privevan.yc.item_space;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a photo grid: each cell gets its share of the space on the sides
 * and the space below.
 */
public class BrandBaseItem extends RecyclerView.ItemDecoration {
    private final int space;

    public BrandBaseItem(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Any layout manager that is not a grid counts as one column, which gives zero side
        // offsets.
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int column = parent.getChildAdapterPosition(view) % spanCount;
        // The right offset of one column plus the left offset of the next always equals space,
        // even with integer division: with space 10 and 3 columns the left/right pairs are 0/7,
        // 3/4 and 6/0.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        outRect.bottom = space;
    }
}
