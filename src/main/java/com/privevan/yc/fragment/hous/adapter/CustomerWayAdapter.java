/*
 * Binds each BatchClassCheckBean into a two-line row of the title-content layout, marking the
 * selected customer by text colour alone. The mark follows the bean's select flag, so it changes
 * only after that flag changes and the row is bound again.
 */
package com.privevan.yc.fragment.hous.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privevan.yc.R;
import com.privevan.yc.adapter.entity.BatchClassCheckBean;

import java.util.List;

/**
 * The broker's customers to pick from: name over phone; the selected one's name is shown in the
 * picked colour. Clicks report the row position.
 */
public class CustomerWayAdapter extends ClickListAdapter<BatchClassCheckBean, CustomerWayAdapter.CustomerWayHolder> {

    public CustomerWayAdapter(List<BatchClassCheckBean> list) {
        super(list);
    }

    @NonNull
    @Override
    public CustomerWayHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CustomerWayHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_title_content_item, parent, false));
    }

    @Override
    protected void bind(@NonNull CustomerWayHolder holder, BatchClassCheckBean bean) {
        holder.tvTitle.setText(bean.getName());
        // Only the title is tinted. The phone line keeps its layout colour whatever the selection.
        checkText(holder.tvTitle, bean.isSelect());
        holder.tvContent.setText(bean.getPhone());
    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to its adapter.
     */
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
