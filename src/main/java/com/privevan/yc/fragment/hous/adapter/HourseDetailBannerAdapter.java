/*
 * Shows a list of image address strings as banner pages of the hoursedetailbanneradapter layout,
 * loading each one into the page's ImageView with Glide. onCreateViewHolder stores the parent's
 * Context, which onBindViewHolder then passes to Glide.with. A listener given to
 * setOnClickListener receives the position of the tapped page.
 */
package com.privevan.yc.fragment.hous.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.privevan.yc.R;
import com.privevan.yc.click_item.OnItemClick;

import java.util.List;

public class HourseDetailBannerAdapter extends RecyclerView.Adapter<HourseDetailBannerAdapter.MyHolder> {

    private Context context;
    private List<String> list;
    private OnItemClick onItemClick;

    public void setOnClickListener(OnItemClick listener) {
        onItemClick = listener;
    }

    public HourseDetailBannerAdapter(List<String> list) {
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.hoursedetailbanneradapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        String s = list.get(position);
        // Values starting with "http" (so https too) are loaded unchanged. Any other value is
        // taken as a path and appended to the fixed image host prefix, so "a/b.jpg" becomes that
        // prefix followed by "a/b.jpg". Entries must be non-null, since startsWith is called on
        // them.
        if (s.startsWith("http")) {
            Glide.with(context).load(s).into(holder.iv);
        } else {
            Glide.with(context).load("http://images.example/" + s).into(holder.iv);
        }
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
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        private final ImageView iv;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
        }
    }
}
