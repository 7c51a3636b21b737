/*
 * Holds the list and sizes the RecyclerView from it. For each row it calls the subclass's bind and
 * then attaches a click listener that forwards the position to a single OnItemClick. The listener
 * may be set or replaced at any time, because it is read when a click happens, not when the row is
 * bound.
 */
package com.privevan.yc.fragment.hous.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.privevan.yc.R;
import com.privevan.yc.click_item.OnItemClick;

import java.util.List;

/**
 * Rows of a list of beans, each bound by the subclass; clicks on a row report the row position.
 */
public abstract class ClickListAdapter<T, H extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<H> {

    private List<T> list;

    private OnItemClick onItemClick;

    /**
     * Leaves the list null. getItemCount then reports 0, so nothing is bound before setData.
     */
    protected ClickListAdapter() {
    }

    protected ClickListAdapter(List<T> list) {
        this.list = list;
    }

    public void setOnClickListener(OnItemClick listener) {
        onItemClick = listener;
    }

    /**
     * Keeps the caller's list itself, so later in-place changes show after notifyDataSetChanged.
     */
    public void setData(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Shows the bean in the row's views.
     */
    protected abstract void bind(@NonNull H holder, T bean);

    /**
     * Checked text is shown in the picked colour.
     */
    protected static void checkText(TextView textView, boolean check) {
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), check ? R.color.adapter_checked_text : R.color.adapter_normal_text));
    }

    @Override
    public void onBindViewHolder(@NonNull H holder, int position) {
        bind(holder, list.get(position));
        // Each bind replaces the view's old listener with a new one, so a recycled view reports
        // the position of the row it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes a click do nothing rather than throw.
                if (onItemClick != null) {
                    onItemClick.onClickListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
