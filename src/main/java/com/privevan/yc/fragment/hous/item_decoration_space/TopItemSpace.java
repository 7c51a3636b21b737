/*
 * Adds a fixed gap above every item, including the first, and leaves the left, right and bottom
 * offsets at zero.
 */
package com.privevan.yc.fragment.hous.item_decoration_space;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Space above every item of the filter grids in the home popups.
 */
public class TopItemSpace extends RecyclerView.ItemDecoration {
    private final int space;

    public TopItemSpace(int space) {
        // A pixel value; convert from dp before passing it in.
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.top = space;
    }
}
