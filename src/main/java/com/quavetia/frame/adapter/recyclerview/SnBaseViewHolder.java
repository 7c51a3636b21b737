/*
 * Wraps an inflated row view and caches child lookups by id, so repeated getView calls avoid
 * walking the view tree again. getHolder is the factory the adapters use to inflate a row layout
 * into a new holder.
 */
package com.quavetia.frame.adapter.recyclerview;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SnBaseViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> views = new SparseArray<>();
    private View convertView;
    public SnBaseViewHolder(@NonNull View itemView) {
        super(itemView);
        convertView = itemView;
    }

    /**
     * 通过id查找控件并缓存
     *
     * @param viewId int
     * @param <T> T
     * @return T
     */
    public <T extends View> T getView(int viewId) {
        // A null result is stored but reads back as null, so a missing id is searched again on
        // every call.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }

    /**
     * 返回ViewHolder
     *
     * @param context Context
     * @param parent ViewGroup
     * @param layoutId int
     * @param <T> SnBaseViewHolder
     * @return T
     */
    public static <T extends SnBaseViewHolder> T getHolder(Context context, ViewGroup parent, int layoutId) {
        // Inflates with the parent for layout params but without attaching to it. It always builds
        // a plain SnBaseViewHolder, so T must be that class.
        T holder = (T)(new SnBaseViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false)));
        return holder;
    }
}
