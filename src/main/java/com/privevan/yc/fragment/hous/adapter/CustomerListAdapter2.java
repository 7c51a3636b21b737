package com.privevan.yc.fragment.hous.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privevan.yc.R;
import com.privevan.yc.fragment.hous.bean.CustomListBean2;

import java.util.List;

/**
 * Viewing statistics table rows: region, viewings, second viewings and the second-viewing rate,
 * shown as the server sends them.
 */
public class CustomerListAdapter2 extends RecyclerView.Adapter<CustomerListAdapter2.CustomerListHolder2> {

    private List<CustomListBean2> list;

    public CustomerListAdapter2(List<CustomListBean2> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public CustomerListHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CustomerListHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_count_row_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerListHolder2 holder, int position) {
        CustomListBean2 bean = list.get(position);
        holder.tvOne.setText(bean.getRegion());
        holder.tvTwo.setText(bean.getLookCount());
        holder.tvThree.setText(bean.getTake2LookCount());
        holder.tvFour.setText(bean.getTake2LookRate());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class CustomerListHolder2 extends RecyclerView.ViewHolder {

        private final TextView tvOne;
        private final TextView tvTwo;
        private final TextView tvThree;
        private final TextView tvFour;

        public CustomerListHolder2(@NonNull View itemView) {
            super(itemView);
            tvOne = itemView.findViewById(R.id.tvOne);
            tvTwo = itemView.findViewById(R.id.tvTwo);
            tvThree = itemView.findViewById(R.id.tvThree);
            tvFour = itemView.findViewById(R.id.tvFour);
        }
    }
}
