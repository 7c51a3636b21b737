package com.privevan.yc.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.privevan.yc.R;
import com.privevan.yc.bean.RoomFirstListBean;
import com.privevan.yc.click_item.OnItemClick;

import java.util.List;

/**
 * Floor plan categories of a building as tabs, e.g. "3室(4)"; the checked one is highlighted.
 * Clicks report the tab position; the caller moves the check flag.
 */
public class DetailRoomTitleAdapter extends RecyclerView.Adapter<DetailRoomTitleAdapter.DetailRoomTitleHolder> {

    private List<RoomFirstListBean> list;

    private OnItemClick onItemClick;

    public void setOnClickListener(OnItemClick listener) {
        onItemClick = listener;
    }

    public DetailRoomTitleAdapter(List<RoomFirstListBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public DetailRoomTitleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DetailRoomTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_room_title_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DetailRoomTitleHolder holder, int position) {
        RoomFirstListBean bean = list.get(position);
        holder.tvName.setText(bean.getTitle() + "室(" + bean.getNum() + ")");
        holder.tvName.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), bean.isCheck() ? R.color.adapter_checked_text : R.color.adapter_normal_text));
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

    public class DetailRoomTitleHolder extends RecyclerView.ViewHolder {

        private final TextView tvName;

        public DetailRoomTitleHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }
}
