package com.quavetia.frame.utils.recyclerview.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class Grid3SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    public Grid3SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Three columns by adapter position. With space 30 the offsets are 30|10, 20|20 and 10|30,
        // so every column takes 40 in total and every gap is 30.
        if (parent.getChildAdapterPosition(view) % 3 == 0){//左边
            outRect.left = space;
            outRect.right = space / 3;
        }else if (parent.getChildAdapterPosition(view) % 3 == 1){
            outRect.left = space * 2 / 3;
            outRect.right = space * 2 / 3;
        }else{
            //右边
            outRect.left = space / 3;
            outRect.right = space;
        }

        // Every item gets space below it, including the last row.
        outRect.bottom = space;
    }
}
