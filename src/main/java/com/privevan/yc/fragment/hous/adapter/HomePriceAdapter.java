package com.privevan.yc.fragment.hous.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.privevan.yc.R;
import com.privevan.yc.click_item.OnItemClick;
import com.privevan.yc.core.http.entity.DictBean;

import java.util.List;

/**
 * Grid cells of dictionary options (price ranges), filled through setData; checked cells are shown
 * in the picked colours. Clicks report the cell position.
 */
public class HomePriceAdapter extends RecyclerView.Adapter<HomePriceAdapter.HomePriceHolder> {

    private List<DictBean.DictItemsBean> list;

    private OnItemClick onItemClick;

    public void setOnClickListener(OnItemClick listener) {
        onItemClick = listener;
    }

    /**
     * Keeps the caller's list itself, so later in-place changes show after notifyDataSetChanged.
     */
    public void setData(List<DictBean.DictItemsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HomePriceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HomePriceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_check_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HomePriceHolder holder, int position) {
        DictBean.DictItemsBean bean = list.get(position);
        Context context = holder.itemView.getContext();
        holder.tvName.setText(bean.getDictLabel());
        holder.tvName.setTextColor(ContextCompat.getColor(context, bean.isCheck() ? R.color.adapter_checked_text : R.color.adapter_normal_text));
        holder.tvName.setBackgroundResource(bean.isCheck() ? R.color.adapter_checked_cell : R.color.adapter_normal_cell);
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

    public class HomePriceHolder extends RecyclerView.ViewHolder {

        private final TextView tvName;

        public HomePriceHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }
}
