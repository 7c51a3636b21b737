/*
 * Spaces items in a list driven by a LinearLayoutManager, with separate rules for vertical and
 * horizontal orientation.
 */
package com.quavetia.frame.utils.recyclerview.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearCouresDecoration extends RecyclerView.ItemDecoration {
    private int space;
    public LinearCouresDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Requires a LinearLayoutManager; any other manager fails this cast.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) parent.getLayoutManager();
        if (linearLayoutManager.getOrientation() == linearLayoutManager.VERTICAL){
            // Vertical: each item gets half a space above and only the last item a full space
            // below; with space 20 items sit 10 apart and the list ends with 20.
            outRect.top = space / 2;
            if (parent.getChildAdapterPosition(view) == linearLayoutManager.getItemCount() -1){
                outRect.bottom = space;
            }
        }else{
            // Horizontal: the first item gets a full left space, the rest half, and the last item
            // also a full right space.
            if (parent.getChildAdapterPosition(view) == 0){
                outRect.left = space;
            }else{
                outRect.left = space / 2;
            }

            if (parent.getChildAdapterPosition(view) == linearLayoutManager.getItemCount() -1){
                outRect.right = space;
            }
        }
    }
}
