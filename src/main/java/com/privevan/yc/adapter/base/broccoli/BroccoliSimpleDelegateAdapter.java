/*
 * Wraps SimpleDelegateAdapter.bindData. Until the first refresh or loadMore, each row gets
 * placeholders from onBindBroccoli. After that, it gets real data from onBindData. Rows are keyed
 * by item view in a map, so a recycled view clears its own earlier placeholders before either path
 * runs.
 */
package com.privevan.yc.adapter.base.broccoli;

import android.view.View;

import com.alibaba.android.vlayout.LayoutHelper;
import com.privevan.yc.adapter.base.delegate.SimpleDelegateAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import me.samlss.broccoli.Broccoli;

/**
 * A SimpleDelegateAdapter whose rows show Broccoli placeholders over the views named in
 * onBindBroccoli until the first refresh or loadMore; from then on rows get onBindData. Rows that
 * exist before that (items given to the constructor) show only the placeholders.
 */
public abstract class BroccoliSimpleDelegateAdapter<T> extends SimpleDelegateAdapter<T> {

    /**
     * Only ever set to true; once data has arrived, placeholders never return.
     */
    private boolean mHasLoad = false;
    /**
     * One Broccoli per row view, so a recycled row takes off its own placeholders.
     */
    private final Map<View, Broccoli> mBroccoliMap = new HashMap<>();

    public BroccoliSimpleDelegateAdapter(int layoutId, LayoutHelper layoutHelper) {
        super(layoutId, layoutHelper);
    }

    public BroccoliSimpleDelegateAdapter(int layoutId, LayoutHelper layoutHelper, Collection<T> list) {
        super(layoutId, layoutHelper, list);
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, T item) {
        // Makes one Broccoli per row view the first time, then reuses it on every later bind of
        // that view.
        Broccoli broccoli = mBroccoliMap.get(holder.itemView);
        if (broccoli == null) {
            broccoli = new Broccoli();
            mBroccoliMap.put(holder.itemView, broccoli);
        }
        // Runs on both paths, so a row that showed placeholders loses them when real data binds.
        broccoli.removeAllPlaceholders();
        if (mHasLoad) {
            onBindData(holder, item, position);
        } else {
            onBindBroccoli(holder, broccoli);
            // show must come after onBindBroccoli has added the placeholders, or there is nothing
            // to draw.
            broccoli.show();
        }
    }

    @Override
    public void refresh(Collection<T> collection) {
        // Set before the super call, so the rebind it triggers takes the data path.
        mHasLoad = true;
        super.refresh(collection);
    }

    @Override
    public void loadMore(Collection<T> collection) {
        // Also switches to data mode, even when loadMore is the first load.
        mHasLoad = true;
        super.loadMore(collection);
    }

    protected abstract void onBindData(RecyclerViewHolder holder, T model, int position);

    protected abstract void onBindBroccoli(RecyclerViewHolder holder, Broccoli broccoli);
}
