/*
 * Binds each BelongData to a fixed-width card. The width comes from the number passed in at
 * construction, not from the parent view, so the caller decides what counts as the full width.
 */
package com.privevan.yc.fragment.hous.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privevan.yc.R;
import com.privevan.yc.fragment.hous.bean.BelongData;

import java.util.List;

/**
 * Nearby buildings as cards a third of the screen wide: name and unit price. Clicks report the
 * card position.
 */
public class BelongAdapter extends ClickListAdapter<BelongData, BelongAdapter.BelongHolder> {

    private int widthPixels;

    public BelongAdapter(List<BelongData> list, int widthPixels) {
        super(list);
        this.widthPixels = widthPixels;
    }

    @NonNull
    @Override
    public BelongHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BelongHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_belong_item, parent, false));
    }

    @Override
    protected void bind(@NonNull BelongHolder holder, BelongData data) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Integer division drops the remainder. With 1080 px each card is 360 px, and with 1081 px
        // it is still 360 px. The width is set on every bind, so a recycled view always ends up
        // with the same width.
        layoutParams.width = widthPixels / 3;
        holder.itemView.setLayoutParams(layoutParams);
        holder.tvName.setText(data.getName());
        // String concatenation shows the price as Java prints the value, with no rounding or digit
        // grouping.
        holder.tvPrice.setText(data.getUnitPrice() + "元/㎡");
    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class BelongHolder extends RecyclerView.ViewHolder {

        private final TextView tvName;
        private final TextView tvPrice;

        public BelongHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvPrice = itemView.findViewById(R.id.tvPrice);
        }
    }
}
