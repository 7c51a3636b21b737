/*
 * Adds horizontal spacing for a two-column grid, picking the column from whether the adapter
 * position is even or odd.
 */
package com.quavetia.frame.utils.recyclerview.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class Grid2SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int outerSpace;
    private int innerSpace;

    /**
     * 传入两个尺寸，分别对应外边和中间的间隔
     * @param outerSpace
     * @param innerSpace
     */
    public Grid2SpaceItemDecoration(int outerSpace, int innerSpace) {
        this.outerSpace = outerSpace;
        this.innerSpace = innerSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Even positions are the left column: with outer 20 and inner 10 the left cell gets 20|5
        // and the right 5|20, so cells sit 10 apart. Only left and right are set.
        if (parent.getChildAdapterPosition(view) % 2 == 0 ){//左
            outRect.left = outerSpace;
            outRect.right = innerSpace / 2;
        }else{
            //右边
            outRect.left = innerSpace / 2;
            outRect.right = outerSpace;
        }
    }
}
