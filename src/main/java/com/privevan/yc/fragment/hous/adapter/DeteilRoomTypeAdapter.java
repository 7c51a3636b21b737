/*
 * Shows MyRoomListBean room types as room_photo_adapter_item rows, each half the given width wide,
 * with a photo, a title, a price line and an area-and-orientation line. Glide loads images with
 * the Context stored in onCreateViewHolder, which RecyclerView always runs before binding. Only
 * taps on the photo, not on the whole row, reach the OnItemClick listener, which receives the
 * bound position.
 */
package com.privevan.yc.fragment.hous.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.privevan.yc.R;
import com.privevan.yc.bean.MyRoomListBean;
import com.privevan.yc.click_item.OnItemClick;
import com.privevan.yc.utils.mmkv.UserInfoUtils;

import java.util.List;

public class DeteilRoomTypeAdapter extends RecyclerView.Adapter<DeteilRoomTypeAdapter.DeteilRoomTypeHolder> {

    private Context context;
    private List<MyRoomListBean> list;
    /**
     * Full available width in pixels; each row and its image take half, so 1080 gives 540.
     */
    private int widthPixels;

    private OnItemClick onItemClick;

    public void setOnClickListener(OnItemClick listener) {
        onItemClick = listener;
    }

    public DeteilRoomTypeAdapter(List<MyRoomListBean> list, int widthPixels) {
        this.list = list;
        this.widthPixels = widthPixels;
    }

    @NonNull
    @Override
    public DeteilRoomTypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new DeteilRoomTypeHolder(LayoutInflater.from(context).inflate(R.layout.room_photo_adapter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DeteilRoomTypeHolder holder, int position) {
        ViewGroup.LayoutParams layoutParams = holder.llParent.getLayoutParams();
        // Widths are reapplied on every bind rather than once per holder. Integer division means
        // an odd width such as 1081 also gives 540.
        layoutParams.width = widthPixels / 2;
        holder.llParent.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParamsiv = holder.iv.getLayoutParams();
        layoutParamsiv.width = widthPixels / 2;
        holder.iv.setLayoutParams(layoutParamsiv);
        MyRoomListBean s = list.get(position);
        holder.tvone.setText(s.getTitle());
        holder.tvtwo.setText(s.getPrice() + "万/套");
        // The orientation must be non-null, because contains() is called on it below.
        String orientation = s.getOrientation();
        // Only the part before the first "." is used as the dictionary key, for example "3.0"
        // becomes "3". An orientation without a "." is used whole as the key.
        String oneOr = orientation.contains(".") ? orientation.split("\\.")[0] : orientation;
        // The key is looked up in the yc_building_room_info_orientation dictionary, and the result
        // follows the area after two spaces.
        holder.tvthree.setText("建面" + s.getArea() + "㎡" + "  " + "朝向" + UserInfoUtils.getKeyDataContetnValue("yc_building_room_info_orientation", oneOr));
        String url = s.getUrl();
        // Values starting with "http" (so https too) load unchanged; any other value is treated as
        // a path under the fixed image host. url must be non-null.
        if (url.startsWith("http")) {
            Glide.with(context).load(url).into(holder.iv);
        } else {
            Glide.with(context).load("http://images.example/" + url).into(holder.iv);
        }

        if (onItemClick != null) {
            holder.iv.setOnClickListener(new View.OnClickListener() {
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

    public class DeteilRoomTypeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tvone)
        TextView tvone;
        @BindView(R.id.tvtwo)
        TextView tvtwo;
        @BindView(R.id.tvthree)
        TextView tvthree;
        @BindView(R.id.llParent)
        LinearLayout llParent;

        public DeteilRoomTypeHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
