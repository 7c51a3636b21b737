/*
 * Fills the adapter_title_content_item layout from MapSearchBean rows. ClickListAdapter keeps the
 * list, the count and the click reporting; this class only creates the row view and fills it in
 * bind.
 */
package com.privevan.yc.map;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privevan.yc.R;
import com.privevan.yc.fragment.hous.adapter.ClickListAdapter;

/**
 * Map search results, filled through setData: place name over its district. Clicks report the row
 * position.
 */
public class MapSearchAdapter extends ClickListAdapter<MapSearchBean, MapSearchAdapter.MapSearchHolder> {

    @NonNull
    @Override
    public MapSearchHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, so the parent supplies the layout params while
        // RecyclerView attaches the row itself.
        return new MapSearchHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_title_content_item, parent, false));
    }

    @Override
    protected void bind(@NonNull MapSearchHolder holder, MapSearchBean bean) {
        holder.tvTitle.setText(bean.getTitle());
        // A null title or content shows as empty text, because TextView treats null as an empty
        // string.
        holder.tvContent.setText(bean.getContent());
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
