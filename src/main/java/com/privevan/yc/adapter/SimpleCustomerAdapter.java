package com.privevan.yc.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privevan.yc.R;
import com.privevan.yc.adapter.entity.CustomerSelectBean;
import com.privevan.yc.click_item.OnItemClick;

import java.util.List;

/**
 * Rows of the customer filter popups (will, status, sort): one label each. Clicks report the row
 * position.
 */
public class SimpleCustomerAdapter extends RecyclerView.Adapter<SimpleCustomerAdapter.SimpleCustomerHolder> {

    private List<CustomerSelectBean> list;

    private OnItemClick onItemClick;

    public void setOnClickListener(OnItemClick listener) {
        onItemClick = listener;
    }

    public SimpleCustomerAdapter(List<CustomerSelectBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public SimpleCustomerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SimpleCustomerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_check_text_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleCustomerHolder holder, int position) {
        holder.tvName.setText(list.get(position).getName());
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

    public class SimpleCustomerHolder extends RecyclerView.ViewHolder {

        private final TextView tvName;

        public SimpleCustomerHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }
}
