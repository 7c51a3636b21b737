package com.privevan.yc.map;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privevan.yc.R;
import com.privevan.yc.click_item.OnItemClick;

import java.util.List;

/**
 * Map search results, filled through setData: place name over its district. Clicks report the row
 * position.
 */
public class MapSearchAdapter extends RecyclerView.Adapter<MapSearchAdapter.MapSearchHolder> {

    private List<MapSearchBean> list;

    private OnItemClick onItemClick;

    public void setOnClickListener(OnItemClick listener) {
        onItemClick = listener;
    }

    /**
     * Keeps the caller's list itself, so later in-place changes show after notifyDataSetChanged.
     */
    public void setData(List<MapSearchBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MapSearchHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MapSearchHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_title_content_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MapSearchHolder holder, int position) {
        MapSearchBean bean = list.get(position);
        holder.tvTitle.setText(bean.getTitle());
        holder.tvContent.setText(bean.getContent());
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

    public class MapSearchHolder extends RecyclerView.ViewHolder {

        private final TextView tvTitle;
        private final TextView tvContent;

        public MapSearchHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvContent = itemView.findViewById(R.id.tvContent);
        }
    }
}
