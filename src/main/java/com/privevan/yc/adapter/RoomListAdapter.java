/*
 * Fills room rows from MyRoomListBean items, using the same row layout as BuildRoomTypeAdapter:
 * the title, the area with an orientation label, the price and a single image URL. Orientation and
 * area arrive as strings, so the orientation is cut to its whole part before the label lookup.
 * Image taps go to an OnItemClick callback with the row position.
 */
package com.privevan.yc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class RoomListAdapter extends RecyclerView.Adapter<RoomListAdapter.RoomListHolder> {


    private List<MyRoomListBean> list;
    private Context context;
    private OnItemClick onItemClick;

    public void setOnClickListener(OnItemClick onClickListener) {
        this.onItemClick = onClickListener;
    }

    /**
     * Keeps the caller's list by reference; null means zero rows.
     */
    public RoomListAdapter(List<MyRoomListBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public RoomListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Saved for the Glide calls in onBindViewHolder, which only runs after holders have been
        // created here.
        context = parent.getContext();
        return new RoomListHolder(LayoutInflater.from(context).inflate(R.layout.buildroomtypeadapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RoomListHolder holder, int position) {

        MyRoomListBean myRoomListBean = list.get(position);
        holder.tvOne.setText(myRoomListBean.getTitle());

        // orientation must be non-null, since contains is called on it; area is put into the text
        // unchanged.
        String orientation = myRoomListBean.getOrientation();
        String area = myRoomListBean.getArea();
        // 朝向以小数形式返回，取整数部分作为字典键
        // For "3.0" the key becomes "3"; an orientation without a "." is used whole as the key.
        String split = orientation.contains(".") ? orientation.split("\\.")[0] : orientation;
        holder.tvTwo.setText("建面" + area + "㎡  朝向" + UserInfoUtils.getKeyDataContetnValue("yc_building_room_info_orientation",split));

        holder.tvThree.setText(myRoomListBean.getPrice() + "万/套");


        // url must be non-null. A value starting with http, including https, loads directly; any
        // other value gets a fixed base address put in front.
        String url = myRoomListBean.getUrl();
        if (url.startsWith("http")) {
            Glide.with(context).load(url).into(holder.iv);
        } else {
            Glide.with(context).load("http://oss.example/" + url).into(holder.iv);
        }

        // Only the image is clickable, and only if the callback was set before this row was bound.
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

    public class RoomListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tvTwo)
        TextView tvTwo;
        @BindView(R.id.tvThree)
        TextView tvThree;
        @BindView(R.id.tvOne)
        TextView tvOne;

        public RoomListHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
