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
import com.privevan.yc.fragment.hous.bean.HomeSortBean;

import java.util.List;

/**
 * Rows of the building sort popup; the checked sort is shown in the picked colour. Clicks report
 * the row position.
 */
public class HomeSortAdapter extends RecyclerView.Adapter<HomeSortAdapter.HomeSortHolder> {

    private List<HomeSortBean> list;

    private OnItemClick onItemClick;

    public void setOnClickListener(OnItemClick listener) {
        onItemClick = listener;
    }

    public HomeSortAdapter(List<HomeSortBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public HomeSortHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HomeSortHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_check_text_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HomeSortHolder holder, int position) {
        HomeSortBean bean = list.get(position);
        holder.tvName.setText(bean.getName());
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

    public class HomeSortHolder extends RecyclerView.ViewHolder {

        private final TextView tvName;

        public HomeSortHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }
}
