/*
 * Shows a list as a four-column table. The subclass turns each bean into cell texts, and this
 * class places them into the four TextViews of one fixed row layout. Rows are not clickable, and
 * the list is fixed at construction with no way to replace it.
 */
package com.privevan.yc.fragment.hous.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privevan.yc.R;

import java.util.List;

/**
 * Statistics table rows of four cells, shown as the server sends them.
 */
public abstract class CountRowAdapter<T> extends RecyclerView.Adapter<CountRowAdapter.CountRowHolder> {

    private List<T> list;

    protected CountRowAdapter(List<T> list) {
        this.list = list;
    }

    /**
     * The four cells of the bean's row, from left to right.
     */
    protected abstract String[] getCells(T bean);

    @NonNull
    @Override
    public CountRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CountRowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_count_row_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CountRowHolder holder, int position) {
        // The array needs at least four entries. With only three, cells[3] throws
        // ArrayIndexOutOfBoundsException, and any entries beyond four are ignored.
        String[] cells = getCells(list.get(position));
        holder.tvOne.setText(cells[0]);
        holder.tvTwo.setText(cells[1]);
        holder.tvThree.setText(cells[2]);
        holder.tvFour.setText(cells[3]);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so an adapter built before the data arrives simply shows no
        // rows.
        return list == null ? 0 : list.size();
    }

    public static class CountRowHolder extends RecyclerView.ViewHolder {

        private final TextView tvOne;
        private final TextView tvTwo;
        private final TextView tvThree;
        private final TextView tvFour;

        public CountRowHolder(@NonNull View itemView) {
            super(itemView);
            tvOne = itemView.findViewById(R.id.tvOne);
            tvTwo = itemView.findViewById(R.id.tvTwo);
            tvThree = itemView.findViewById(R.id.tvThree);
            tvFour = itemView.findViewById(R.id.tvFour);
        }
    }
}
