/*
 * Makes a vlayout section with exactly one row. It inflates the given layout and always reports
 * one item, whatever the data. The subclass still implements onBindViewHolder to fill that row.
 */
package com.privevan.yc.adapter.base.delegate;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

/**
 * A vlayout section holding exactly one view of the given layout (a header or a banner); the
 * subclass binds it in onBindViewHolder.
 */
public abstract class SingleDelegateAdapter extends DelegateAdapter.Adapter<RecyclerViewHolder> {

    private final int mLayoutId;

    public SingleDelegateAdapter(int layoutId) {
        mLayoutId = layoutId;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A new SingleLayoutHelper on each call lays out the section as one full-width view.
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false));
    }

    @Override
    public int getItemCount() {
        // Fixed at 1, so the row is shown even before its data exists.
        return 1;
    }
}
