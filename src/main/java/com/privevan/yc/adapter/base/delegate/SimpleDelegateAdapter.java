/*
 * Fills a vlayout section from a list it owns, inflating one layout per item. Binding goes to the
 * subclass through bindData with the item at that position. refresh and loadMore change the list
 * and then call notifyDataSetChanged, so every visible row binds again.
 */
package com.privevan.yc.adapter.base.delegate;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A vlayout section of one item layout laid out by the given LayoutHelper; each item is handed to
 * bindData. refresh replaces the items, loadMore appends to them.
 */
public abstract class SimpleDelegateAdapter<T> extends DelegateAdapter.Adapter<RecyclerViewHolder> {

    /**
     * Owned by the adapter; the constructor and refresh copy elements into it rather than keeping
     * the caller's collection.
     */
    protected final List<T> mData = new ArrayList<>();
    private final int mLayoutId;
    private final LayoutHelper mLayoutHelper;

    public SimpleDelegateAdapter(int layoutId, LayoutHelper layoutHelper) {
        mLayoutId = layoutId;
        mLayoutHelper = layoutHelper;
    }

    public SimpleDelegateAdapter(int layoutId, LayoutHelper layoutHelper, Collection<T> list) {
        this(layoutId, layoutHelper);
        // The items are added before the section is shown; a null collection throws
        // NullPointerException in addAll.
        mData.addAll(list);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the same helper each time, so the section keeps the layout given to the
        // constructor.
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        // The position is relative to this section, so it indexes mData directly.
        bindData(holder, position, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void refresh(Collection<T> collection) {
        // Clearing first makes an empty collection empty the section.
        mData.clear();
        mData.addAll(collection);
        notifyDataSetChanged();
    }

    public void loadMore(Collection<T> collection) {
        // Appends after the existing items; duplicates are not filtered.
        mData.addAll(collection);
        notifyDataSetChanged();
    }

    protected abstract void bindData(RecyclerViewHolder holder, int position, T item);
}
