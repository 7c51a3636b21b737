package com.privevan.yc.fragment.hous.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.privevan.yc.R;
import com.privevan.yc.click_item.OnItemClick;
import com.privevan.yc.fragment.hous.bean.HomeAddressSelectBean;

import java.util.List;

/**
 * Area column of the region pickers, filled through setData whenever the city changes; the checked
 * area is shown in the picked colour. Clicks report the row position.
 */
public class City2AreaAdapter extends RecyclerView.Adapter<City2AreaAdapter.City2AreaHolder> {

    private List<HomeAddressSelectBean.CityBean.AreaBean> list;

    private OnItemClick onItemClick;

    public void setOnClickListener(OnItemClick listener) {
        onItemClick = listener;
    }

    /**
     * Keeps the caller's list itself, so later in-place changes show after notifyDataSetChanged.
     */
    public void setData(List<HomeAddressSelectBean.CityBean.AreaBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public City2AreaHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new City2AreaHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_check_text_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull City2AreaHolder holder, int position) {
        HomeAddressSelectBean.CityBean.AreaBean bean = list.get(position);
        holder.tvName.setText(bean.getExtName());
        holder.tvName.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), bean.isCheck() ? R.color.adapter_checked_text : R.color.adapter_normal_text));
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

    public class City2AreaHolder extends RecyclerView.ViewHolder {

        private final TextView tvName;

        public City2AreaHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }
}
