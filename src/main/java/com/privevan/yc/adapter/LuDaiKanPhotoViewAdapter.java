/*
 * Shows a list of image paths as square thumbnails, sized by a width given at construction and
 * loaded through Glide. Paths starting with http load as they are; other paths get a fixed base
 * address put in front. Row clicks go to an OnItemClick callback with the position, if one was set
 * before binding.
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

public class LuDaiKanPhotoViewAdapter extends RecyclerView.Adapter<LuDaiKanPhotoViewAdapter.Holder> {

    private List<String> list ;
    private Context context;
    private int width;

    /**
     * width is applied to both sides of each image, so a value of 200 gives 200 by 200 cells.
     */
    public LuDaiKanPhotoViewAdapter(List<String> list,int width) {
        this.list = list;
        this.width = width;
    }

    private OnItemClick onItemClick;

    public void setOnClickListener(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_ludaikan_photo,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        // The holder's existing layout params are changed in place rather than replaced.
        ViewGroup.LayoutParams layoutParams = holder.iv.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;

        // Each list entry must be non-null, since startsWith is called on it.
        if (list.get(position).startsWith("http")){
            Glide.with(context).load(list.get(position)).into(holder.iv);
        }else{
            Glide.with(context).load("http://oss.example/" + list.get(position)).into(holder.iv);
        }
        // A callback set after a row is bound only reaches that row once the row is bound again.
        if (onItemClick != null){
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
        return list == null ? 0 :list.size() ;
    }

    public class Holder extends RecyclerView.ViewHolder{
        private final ImageView iv;

        public Holder(@NonNull View itemView) {
            super(itemView);

            iv = itemView.findViewById(R.id.iv);
        }
    }

}
