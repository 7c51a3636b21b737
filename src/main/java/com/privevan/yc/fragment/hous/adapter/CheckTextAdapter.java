/*
 * Lets a subclass describe a row with two answers, its label and whether it is checked, and does
 * the rest. It inflates the given layout, writes the label, tints the text through checkText and,
 * in cell mode, sets the background. The check state lives in the beans, so a caller changes their
 * flags and then refreshes the adapter to see the new colours.
 */
package com.privevan.yc.fragment.hous.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privevan.yc.R;

import java.util.List;

/**
 * Rows of one label (tvName of the given layout); the checked rows are shown in the picked colour,
 * and cells also in the picked background. Clicks report the row position.
 */
public abstract class CheckTextAdapter<T> extends ClickListAdapter<T, CheckTextAdapter.CheckTextHolder> {

    @LayoutRes
    private final int layout;
    /**
     * Whether the background follows the check too.
     */
    private final boolean cell;

    /**
     * Without a list, getItemCount returns 0 until setData supplies one.
     */
    protected CheckTextAdapter(@LayoutRes int layout, boolean cell) {
        this.layout = layout;
        this.cell = cell;
    }

    protected CheckTextAdapter(List<T> list, @LayoutRes int layout, boolean cell) {
        super(list);
        this.layout = layout;
        this.cell = cell;
    }

    protected abstract String getName(T bean);

    protected abstract boolean isCheck(T bean);

    @NonNull
    @Override
    public CheckTextHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The given layout must contain a TextView with id tvName. Otherwise the holder's field is
        // null and binding throws.
        return new CheckTextHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    protected void bind(@NonNull CheckTextHolder holder, T bean) {
        holder.tvName.setText(getName(bean));
        checkText(holder.tvName, isCheck(bean));
        // The text colour is reset on every bind, and in cell mode so is the background. Both
        // checked and unchecked cases are set, so a recycled view never keeps the look of its
        // previous row.
        if (cell) {
            holder.tvName.setBackgroundResource(isCheck(bean) ? R.color.adapter_checked_cell : R.color.adapter_normal_cell);
        }
    }

    public static class CheckTextHolder extends RecyclerView.ViewHolder {

        private final TextView tvName;

        public CheckTextHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }
}
