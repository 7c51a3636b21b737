package com.privevan.yc.fragment.hous.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privevan.yc.R;
import com.privevan.yc.click_item.OnItemClick;
import com.privevan.yc.fragment.hous.bean.BelongData;

import java.util.List;

/**
 * Nearby buildings as cards a third of the screen wide: name and unit price. Clicks report the
 * card position.
 */
public class BelongAdapter extends RecyclerView.Adapter<BelongAdapter.BelongHolder> {

    private List<BelongData> list;
    private int widthPixels;

    private OnItemClick onItemClick;

    public void setOnClickListener(OnItemClick listener) {
        onItemClick = listener;
    }

    public BelongAdapter(List<BelongData> list, int widthPixels) {
        this.list = list;
        this.widthPixels = widthPixels;
    }

    @NonNull
    @Override
    public BelongHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BelongHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_belong_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BelongHolder holder, int position) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.width = widthPixels / 3;
        holder.itemView.setLayoutParams(layoutParams);
        BelongData data = list.get(position);
        holder.tvName.setText(data.getName());
        holder.tvPrice.setText(data.getUnitPrice() + "元/㎡");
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
        return list == null ? 0 : list.size();
    }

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
