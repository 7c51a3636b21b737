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
 * City column of the region pickers; the checked city is shown in the picked colour. Clicks report
 * the row position and the caller moves the check flag.
 */
public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityHolder> {

    private List<HomeAddressSelectBean.CityBean> list;

    private OnItemClick onItemClick;

    public void setOnClickListener(OnItemClick listener) {
        onItemClick = listener;
    }

    public CityAdapter(List<HomeAddressSelectBean.CityBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public CityHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CityHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_check_text_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CityHolder holder, int position) {
        HomeAddressSelectBean.CityBean bean = list.get(position);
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

    public class CityHolder extends RecyclerView.ViewHolder {

        private final TextView tvName;

        public CityHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }
}
