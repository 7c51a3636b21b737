package com.privevan.yc.fragment.hous.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privevan.yc.R;
import com.privevan.yc.fragment.hous.bean.CustomListBean;

import java.util.List;

/**
 * Customer statistics table rows: region, new customers, and the first-viewing rates within 3 and
 * 7 days, shown as the server sends them.
 */
public class CustomerListAdapter extends RecyclerView.Adapter<CustomerListAdapter.CustomerListHolder> {

    private List<CustomListBean> list;

    public CustomerListAdapter(List<CustomListBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public CustomerListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CustomerListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_count_row_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerListHolder holder, int position) {
        CustomListBean bean = list.get(position);
        holder.tvOne.setText(bean.getRegion());
        holder.tvTwo.setText(bean.getUpCustomerCount());
        holder.tvThree.setText(bean.getFirstLook3Rate());
        holder.tvFour.setText(bean.getFirstLook7Rate());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class CustomerListHolder extends RecyclerView.ViewHolder {

        private final TextView tvOne;
        private final TextView tvTwo;
        private final TextView tvThree;
        private final TextView tvFour;

        public CustomerListHolder(@NonNull View itemView) {
            super(itemView);
            tvOne = itemView.findViewById(R.id.tvOne);
            tvTwo = itemView.findViewById(R.id.tvTwo);
            tvThree = itemView.findViewById(R.id.tvThree);
            tvFour = itemView.findViewById(R.id.tvFour);
        }
    }
}
