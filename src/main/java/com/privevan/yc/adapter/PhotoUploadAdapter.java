/*
 * Draws up to three photo tiles at a fixed pixel size, with Glide loading each photo. One extra
 * tile sits at index list.size() while there is room. The subclass only maps a bean to its URL.
 * The list is shared with the caller, who removes or adds items after a delete or add click and
 * then notifies the adapter.
 */
package com.privevan.yc.adapter;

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

/**
 * Upload grid of photos (uploaded URLs of the subclass's beans): square photos with a delete mark,
 * followed by an add tile while the grid holds fewer than PHOTO_MAX photos. Delete clicks report
 * the photo's index in the list; add clicks report the add tile's position.
 */
public abstract class PhotoUploadAdapter<T> extends RecyclerView.Adapter<PhotoUploadAdapter.Holder> {

    /**
     * A viewing or a deal photo group takes at most 3 photos: a full grid shows no add tile.
     */
    private static final int PHOTO_MAX = 3;

    /**
     * Kept by reference; it must not be null, because getItemCount reads its size directly.
     */
    private List<T> list;
    /**
     * Taken from the parent in onCreateViewHolder; Glide needs it during bind.
     */
    private Context context;
    /**
     * Pixel size applied to both sides of every tile.
     */
    private int width;

    /**
     * Optional callbacks; a null one leaves that click with no effect.
     */
    private OnItemClick onDeleteClick;
    private OnItemClick onAddClick;

    protected PhotoUploadAdapter(List<T> list, int width) {
        this.list = list;
        this.width = width;
    }

    /**
     * The bean's photo: a full URL or a path on the file host.
     */
    protected abstract String getUrl(T bean);

    public void setOnDeleteClick(OnItemClick onDeleteClick) {
        this.onDeleteClick = onDeleteClick;
    }

    public void setOnAddClick(OnItemClick onAddClick) {
        this.onAddClick = onAddClick;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new Holder(LayoutInflater.from(context).inflate(R.layout.adapter_photo_upload_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Set on every bind, so a recycled tile always takes the size given to the constructor.
        ViewGroup.LayoutParams layoutParams = holder.iv.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        holder.iv.setLayoutParams(layoutParams);

        // Only the extra tile has position == list.size(), and it exists only while there are
        // fewer than 3 photos.
        if (position == list.size()) {
            // The add tile: a recycled photo tile must drop its pending image first.
            Glide.with(context).clear(holder.iv);
            holder.iv.setScaleType(ImageView.ScaleType.CENTER);
            holder.iv.setImageResource(android.R.drawable.ic_input_add);
            holder.ivDelete.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> {
                if (onAddClick != null) {
                    onAddClick.onClickListener(position);
                }
            });
            return;
        }
        // getUrl must not return null, because startsWith is called on the result.
        String url = getUrl(list.get(position));
        holder.iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The "http" prefix also covers "https" URLs, which load as they are.
        if (url.startsWith("http")) {
            Glide.with(context).load(url).into(holder.iv);
        } else {
            // Any other value is treated as a path and joined to this base address.
            Glide.with(context).load("http://oss.example/" + url).into(holder.iv);
        }
        holder.ivDelete.setVisibility(View.VISIBLE);
        // The captured position is the photo's index in the list, so the caller removes that
        // element.
        holder.ivDelete.setOnClickListener(v -> {
            if (onDeleteClick != null) {
                onDeleteClick.onClickListener(position);
            }
        });
        // Clears any add listener left over from recycling, so tapping a photo does nothing.
        holder.itemView.setOnClickListener(null);
    }

    @Override
    public int getItemCount() {
        // With 2 photos there are 3 tiles and position 2 is the add tile. With 3 photos there are
        // 3 tiles and no add tile.
        return list.size() < PHOTO_MAX ? list.size() + 1 : list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        private final ImageView iv;
        private final ImageView ivDelete;

        public Holder(@NonNull View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            ivDelete = itemView.findViewById(R.id.ivDelete);
        }
    }
}
