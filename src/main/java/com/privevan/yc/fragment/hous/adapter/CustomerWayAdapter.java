package com.privevan.yc.fragment.hous.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.privevan.yc.R;
import com.privevan.yc.adapter.entity.BatchClassCheckBean;
import com.privevan.yc.click_item.OnItemClick;

import java.util.List;

/**
 * The broker's customers to pick from: name over phone; the selected one's name is shown in the
 * picked colour. Clicks report the row position.
 */
public class CustomerWayAdapter extends RecyclerView.Adapter<CustomerWayAdapter.CustomerWayHolder> {

    private List<BatchClassCheckBean> list;

    private OnItemClick onItemClick;

    public void setOnClickListener(OnItemClick listener) {
        onItemClick = listener;
    }

    public CustomerWayAdapter(List<BatchClassCheckBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public CustomerWayHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CustomerWayHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_title_content_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerWayHolder holder, int position) {
        BatchClassCheckBean bean = list.get(position);
        holder.tvTitle.setText(bean.getName());
        holder.tvTitle.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), bean.isSelect() ? R.color.adapter_checked_text : R.color.adapter_normal_text));
        holder.tvContent.setText(bean.getPhone());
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

    public class CustomerWayHolder extends RecyclerView.ViewHolder {

        private final TextView tvTitle;
        private final TextView tvContent;

        public CustomerWayHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvContent = itemView.findViewById(R.id.tvContent);
        }
    }
}
