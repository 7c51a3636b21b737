/*
 * Shows a fixed array of drawable resource ids as rows, one image per row, with no click handling.
 */
package com.privevan.yc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privevan.yc.R;

public class GuildAdapter extends RecyclerView.Adapter<GuildAdapter.GuildHolder> {



    /**
     * Must not be null, because getItemCount reads its length directly and each row's position
     * indexes into it.
     */
    private int[] photos;

    public GuildAdapter(int[] photos) {
        this.photos = photos;
    }

    private Context context;

    @NonNull
    @Override
    public GuildHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new GuildHolder(LayoutInflater.from(context).inflate(R.layout.guild_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull GuildHolder holder, int position) {

        // Position runs from 0 to photos.length - 1, matching getItemCount, so a three-element
        // array shows three images.
        holder.iv.setImageResource(photos[position]);
    }

    @Override
    public int getItemCount() {
        return photos.length;
    }

    public class GuildHolder extends RecyclerView.ViewHolder {
        private final ImageView iv;

        public GuildHolder(@NonNull View itemView) {
            super(itemView);

            iv = itemView.findViewById(R.id.iv);

        }
    }
}
