/*
 * Binds each customer's name and phone into one inflated row. It wires three click targets per
 * row, and each sends the bound position through its own optional OnItemClick. The list reference
 * is kept, not copied, so the caller changes it and then notifies the adapter.
 */
package com.privevan.yc.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privevan.yc.R;
import com.privevan.yc.click_item.OnItemClick;
import com.privevan.yc.core.http.entity.ProsengerBean;

import java.util.List;

/**
 * The broker's customers: name and phone, with a call button and a write-follow-up button. The
 * row, the call button and the follow-up button each report the row position to their own
 * listener.
 */
public class CustomListAdapter extends RecyclerView.Adapter<CustomListAdapter.CustomListHolder> {

    /**
     * Kept by reference; a null list counts as zero rows.
     */
    private List<ProsengerBean.DataBean> list;

    /**
     * Each listener is optional and may be set at any time; a null one makes that click do
     * nothing.
     */
    private OnItemClick onItemClick;
    private OnItemClick onCallClick;
    private OnItemClick onWriteClick;

    public void setOnClickListener(OnItemClick listener) {
        onItemClick = listener;
    }

    public void setOnCallClickListener(OnItemClick listener) {
        onCallClick = listener;
    }

    public void setOnWriteClickListener(OnItemClick listener) {
        onWriteClick = listener;
    }

    public CustomListAdapter(List<ProsengerBean.DataBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public CustomListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CustomListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_custom_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CustomListHolder holder, int position) {
        ProsengerBean.DataBean bean = list.get(position);
        holder.tvName.setText(bean.getName());
        holder.tvPhone.setText(bean.getPhone());
        // Listeners are set again on every bind because holders are recycled. Each lambda captures
        // this bind's position, so a row reused for position 5 reports 5, not its old index.
        holder.itemView.setOnClickListener(v -> click(onItemClick, position));
        holder.tvCall.setOnClickListener(v -> click(onCallClick, position));
        holder.tvWrite.setOnClickListener(v -> click(onWriteClick, position));
    }

    /**
     * Shared null check, so no click goes to a listener that was never set.
     */
    private void click(OnItemClick listener, int position) {
        if (listener != null) {
            listener.onClickListener(position);
        }
    }

    @Override
    public int getItemCount() {
        // Null gives 0, so RecyclerView asks for no rows before the list is set.
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up the four views once per inflated row, so bind only sets text and listeners.
     */
    public class CustomListHolder extends RecyclerView.ViewHolder {

        private final TextView tvName;
        private final TextView tvPhone;
        private final TextView tvCall;
        private final TextView tvWrite;

        public CustomListHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvPhone = itemView.findViewById(R.id.tvPhone);
            tvCall = itemView.findViewById(R.id.tvCall);
            tvWrite = itemView.findViewById(R.id.tvWrite);
        }
    }
}
