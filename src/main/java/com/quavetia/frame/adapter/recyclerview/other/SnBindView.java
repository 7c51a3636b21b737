/*
 * Base for binders that fill a view holder with one item's data. Each binder reports how many grid
 * columns its items span, which is one unless overridden.
 */
package com.quavetia.frame.adapter.recyclerview.other;

import android.content.Context;

import com.quavetia.frame.adapter.recyclerview.SnBaseViewHolder;

public abstract class SnBindView<T>  {

    /**
     * 每一行占比，需要配合GridLayoutManager使用
     * @return 占用的列数
     */
    public  int getSpanSize() {
        return 1;
    }

    /**
     * 生成项布局
     */
    public abstract void onBindData(Context context , SnBaseViewHolder holder, T data, int adapterPosition,int itemType);

}
