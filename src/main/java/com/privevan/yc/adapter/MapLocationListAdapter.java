/*
 * Lists nearby places from MapBoundData rows, each showing a title and a distance label. The list
 * is kept by reference, and a null list shows nothing.
 */
package com.privevan.yc.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privevan.yc.R;
import com.privevan.yc.bean.MapBoundData;

import java.util.List;

/**
 * Places around a building (bus, metro, hospital, bank): the name and its distance in metres.
 */
public class MapLocationListAdapter extends RecyclerView.Adapter<MapLocationListAdapter.MapLocationHolder> {

    private List<MapBoundData> list;

    public MapLocationListAdapter(List<MapBoundData> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public MapLocationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates a generic title-and-content row layout.
        return new MapLocationHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_title_content_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MapLocationHolder holder, int position) {
        MapBoundData data = list.get(position);
        holder.tvTitle.setText(data.getTitle());
        // The distance is joined to the unit, so 350 becomes "350米".
        holder.tvContent.setText(data.getDistance() + "米");
    }

    @Override
    public int getItemCount() {
        // Null gives 0, so the adapter can be attached before the search results arrive.
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up both text views once per inflated row.
     */
    public class MapLocationHolder extends RecyclerView.ViewHolder {

        private final TextView tvTitle;
        private final TextView tvContent;

        public MapLocationHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvContent = itemView.findViewById(R.id.tvContent);
        }
    }
}
