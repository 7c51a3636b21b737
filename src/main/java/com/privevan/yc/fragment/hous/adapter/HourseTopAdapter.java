/*
 * Shows a fixed menu from two parallel arrays, with an icon resource id and a label for each
 * position, and passes taps to an optional OnItemClick. The arrays are handed in once and never
 * changed, so positions stay stable and each row reports the position it was bound at.
 */
package com.privevan.yc.fragment.hous.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privevan.yc.R;
import com.privevan.yc.click_item.OnItemClick;

/**
 * Entry grid at the top of the house source page: images[i] above names[i]. Clicks report the
 * entry position.
 */
public class HourseTopAdapter extends RecyclerView.Adapter<HourseTopAdapter.HourseTopHolder> {

    /**
     * Drawable resource ids. The array must have at least names.length entries, or binding a later
     * row throws ArrayIndexOutOfBoundsException.
     */
    private int[] images;
    private String[] names;

    /**
     * Read when a row is tapped, not when it is bound, so a listener set after the list is shown
     * still gets clicks; while it is null, taps do nothing.
     */
    private OnItemClick onItemClick;

    public void setOnClickListener(OnItemClick listener) {
        onItemClick = listener;
    }

    public HourseTopAdapter(int[] images, String[] names) {
        this.images = images;
        this.names = names;
    }

    @NonNull
    @Override
    public HourseTopHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HourseTopHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_top_menu_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HourseTopHolder holder, int position) {
        holder.ivIcon.setImageResource(images[position]);
        holder.tvName.setText(names[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onClickListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    public class HourseTopHolder extends RecyclerView.ViewHolder {

        private final ImageView ivIcon;
        private final TextView tvName;

        public HourseTopHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.ivIcon);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }
}
