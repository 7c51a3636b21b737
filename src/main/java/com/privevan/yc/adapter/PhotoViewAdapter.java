/*
 * Feeds a list of image paths into PhotoView pages and loads each with Glide. Each path is either
 * a full http URL or a path that gets a fixed base address put in front. A single OnItemClick
 * callback, set through setOnClick before binding, receives the page position when the user taps
 * the photo.
 */
package com.privevan.yc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.privevan.yc.R;
import com.privevan.yc.click_item.OnItemClick;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoViewAdapter extends RecyclerView.Adapter<PhotoViewAdapter.PagerEditViewPager2Holder> {

    private List<String> list = null;
    private Context context = null;

    private OnItemClick onItemClick;

    public void setOnClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }


    /**
     * The list is kept by reference; a null list gives no pages, but a null entry fails at
     * startsWith during binding.
     */
    public PhotoViewAdapter(List<String> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public PagerEditViewPager2Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Cached for Glide in onBindViewHolder, which only runs on holders this method created.
        context = parent.getContext();
        return new PagerEditViewPager2Holder(LayoutInflater.from(context).inflate(R.layout.item_photo_preview, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PagerEditViewPager2Holder holder, int position) {

        if (list.get(position).startsWith("http")){
            Glide.with(context).load(list.get(position)).into(holder.ivResultPhoto);
        }else{
            Glide.with(context).load("http://oss.example/" + list.get(position)).into(holder.ivResultPhoto);
        }
        if (onItemClick != null) {
            // Uses PhotoView's photo-tap callback instead of a plain click listener; the tap
            // coordinates x and y are ignored, and only the position is reported.
            holder.ivResultPhoto.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    onItemClick.onClickListener(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ?0:list.size();
    }

    public class PagerEditViewPager2Holder extends RecyclerView.ViewHolder {
        private final PhotoView ivResultPhoto;

        public PagerEditViewPager2Holder(@NonNull View itemView) {
            super(itemView);
            ivResultPhoto = itemView.findViewById(R.id.ivResultPhoto);

        }
    }
}
