/*
 * Binds a list of BuildingBean.BuildingDynamicList entries into adapter_message_item rows, each
 * showing a time line and a title line. RecyclerView calls onCreateViewHolder to inflate a row and
 * find its two TextViews once. It then calls onBindViewHolder for each position to fill them. A
 * listener given to setOnClickListener is attached to the whole row and receives the bound
 * position.
 */
package com.privevan.yc.fragment.hous.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privevan.yc.R;
import com.privevan.yc.click_item.OnItemClick;
import com.privevan.yc.core.http.entity.BuildingBean;
import com.privevan.yc.utils.DateUtils;

import java.util.List;

public class DetailDynamicAdapter extends RecyclerView.Adapter<DetailDynamicAdapter.DetailDynamicHolder> {

    private List<BuildingBean.BuildingDynamicList> list;

    /**
     * Null until setOnClickListener runs, and only read at bind time. Rows bound while it is null
     * get no click listener, so it must be set before the list is shown.
     */
    private OnItemClick onItemClick;

    public void setOnClickListener(OnItemClick listener) {
        onItemClick = listener;
    }

    public DetailDynamicAdapter(List<BuildingBean.BuildingDynamicList> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public DetailDynamicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        return new DetailDynamicHolder(LayoutInflater.from(context).inflate(R.layout.adapter_message_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DetailDynamicHolder holder, int position) {
        BuildingBean.BuildingDynamicList s = list.get(position);
        // The raw createTime is set first, so a recycled row never keeps the previous entry's
        // formatted time when this entry's time is empty or null.
        holder.hours_message_time.setText(s.getCreateTime());
        String dateStr = s.getCreateTime();
        if (!TextUtils.isEmpty(dateStr)) {
            // A non-empty time string is turned into a timestamp, and the shown text is replaced
            // by getTimeTypeTask's result for it.
            long timeStamp = DateUtils.getDateTime(dateStr);
            String week = DateUtils.getTimeTypeTask(timeStamp);
            holder.hours_message_time.setText(week);
        }
        holder.hours_message_title.setText(s.getTitle());
        if (onItemClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.onClickListener(position);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never asks onBindViewHolder for a position
        // in a null list.
        return list == null ? 0 : list.size();
    }

    public class DetailDynamicHolder extends RecyclerView.ViewHolder {

        private final TextView hours_message_time;
        private final TextView hours_message_title;

        public DetailDynamicHolder(@NonNull View itemView) {
            super(itemView);
            hours_message_time = itemView.findViewById(R.id.hours_message_time);
            hours_message_title = itemView.findViewById(R.id.hours_message_title);
        }
    }
}
