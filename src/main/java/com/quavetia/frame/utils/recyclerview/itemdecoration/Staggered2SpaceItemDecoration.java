/*
 * Adds horizontal spacing for a two-span staggered grid, picking each item's side from the span it
 * is laid out in.
 */
package com.quavetia.frame.utils.recyclerview.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class Staggered2SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int outerSpace;
    private int innerSpace;

    public Staggered2SpaceItemDecoration(int outerSpace, int innerSpace) {
        this.outerSpace = outerSpace;
        this.innerSpace = innerSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Uses the span index, not the adapter position, since a staggered grid places items by
        // column height rather than order; the view must carry StaggeredGridLayoutManager layout
        // params.
        int position = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Span 0 gets outer|inner/2 and span 1 inner/2|outer; with 16 and 8 that is 16|4 and 4|16,
        // so the gap between spans is 8.
        if (position % 2 == 0) {//左
            outRect.left = outerSpace;
            outRect.right = innerSpace / 2;
        } else {
            //右边
            outRect.left = innerSpace / 2;
            outRect.right = outerSpace;
        }
    }
}
