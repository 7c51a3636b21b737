/*
 * Abstract RecyclerView.ViewHolder base that only passes its item view to the parent constructor.
 */
package com.quavetia.frame.widget.transformers.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * TransformersHolderCreator 创建的Item Holder，持有由 getLayoutId 生成的 itemView
 */
public abstract class Holder<T> extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
    }
}
