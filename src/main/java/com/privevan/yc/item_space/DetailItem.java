/*
 * Sets the first card 15dp from the edge and every later card 10dp from the one before it; only
 * the left offset is set, so the last card has no gap after it.
 */
package com.privevan.yc.item_space;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.utils.DensityUtils;

/**
 * Gaps between the floor-plan cards of the building detail's horizontal list.
 */
public class DetailItem extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.left = parent.getChildAdapterPosition(view) == 0 ? DensityUtils.dp2px(15) : DensityUtils.dp2px(10);
    }
}
