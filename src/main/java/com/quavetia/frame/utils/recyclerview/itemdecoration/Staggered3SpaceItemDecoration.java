/*
 * Adds horizontal spacing for a three-span staggered grid, giving each item left and right offsets
 * by the span it lands in so outer edges and inner gaps match.
 */
package com.quavetia.frame.utils.recyclerview.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class Staggered3SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int outerSpace;
    private int innerSpace;

    public Staggered3SpaceItemDecoration(int outerSpace, int innerSpace) {
        this.outerSpace = outerSpace;
        this.innerSpace = innerSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The span index comes from StaggeredGridLayoutManager layout params, so offsets follow
        // the column an item is placed in, not its adapter position.
        int position = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        // Only outerSpace is used here; innerSpace is stored but ignored. With outer 30 the three
        // spans get 30|10, 20|20 and 10|30, 40 each.
        if (position % 3 == 0) {//左边
            // For a space not divisible by three the division rounds down: with 10 the spans get
            // 10|3, 6|6 and 3|10, so gaps come to 9 and edges to 10.
            outRect.left = outerSpace;
            outRect.right = outerSpace / 3;
        } else if (position % 3 == 1) {
            outRect.left = outerSpace * 2 / 3;
            outRect.right = outerSpace * 2 / 3;
        } else {
            //右边
            outRect.left = outerSpace / 3;
            outRect.right = outerSpace;
        }
    }
}
