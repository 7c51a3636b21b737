/*
 * Fills room-type rows from BuildInfoListBean.RoomInfoListBean items: the title, the area with an
 * orientation label, a price line, and the room's first image loaded through Glide. ButterKnife
 * binds the holder's views, and the context is cached when holders are created. Image taps go to
 * an OnItemClick callback with the row position.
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
import com.privevan.yc.bean.BuildInfoListBean;
import com.privevan.yc.click_item.OnItemClick;
import com.privevan.yc.utils.mmkv.UserInfoUtils;

import java.util.List;

/**
 * 房源类型适配器
 */

public class BuildRoomTypeAdapter extends RecyclerView.Adapter<BuildRoomTypeAdapter.BuildRoomTypeHolder> {


    private List<BuildInfoListBean.RoomInfoListBean> list;
    private Context context;
    private OnItemClick onItemClick;

    public void setOnClickListener(OnItemClick onClickListener) {
        this.onItemClick = onClickListener;
    }

    /**
     * The list is held by reference; a null list yields no rows.
     */
    public BuildRoomTypeAdapter(List<BuildInfoListBean.RoomInfoListBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public BuildRoomTypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stored here because binding uses it for Glide, and binding only runs on holders this
        // method created.
        context = parent.getContext();
        return new BuildRoomTypeHolder(LayoutInflater.from(context).inflate(R.layout.buildroomtypeadapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BuildRoomTypeHolder holder, int position) {

        BuildInfoListBean.RoomInfoListBean roomInfoListBean = list.get(position);
        holder.tvOne.setText(roomInfoListBean.getTitle());

        // The numeric orientation code is turned into a string and looked up under the key
        // yc_building_room_info_orientation; for an orientation of 3, the lookup receives "3".
        int orientation = roomInfoListBean.getOrientation();
        int area = roomInfoListBean.getArea();
        holder.tvTwo.setText("建面"+area+"㎡  朝向"+ UserInfoUtils.getKeyDataContetnValue("yc_building_room_info_orientation",String.valueOf(orientation)));
        holder.tvThree.setText(roomInfoListBean.getPrice()+"万/套");


        // sourceList must not be null, since size() is called on it directly.
        List<BuildInfoListBean.RoomInfoListBean.SourceListBean> sourceList = roomInfoListBean.getSourceList();
        // A room with no images has the recycled view cleared; only the first image is used.
        if (sourceList.size() > 0){
            String url = sourceList.get(0).getUrl();
            // Any URL starting with http, including https, is loaded as it is; a relative path
            // such as a/b.jpg gets a fixed base address put in front.
            if (url.startsWith("http")){
                Glide.with(context).load(url).into(holder.iv);
            }else {
                Glide.with(context).load("http://oss.example/" + url).into(holder.iv);
            }
        }else {
            Glide.with(context).clear(holder.iv);
        }


        // The listener is only attached when a callback exists at bind time, so setOnClickListener
        // must come before rows are bound; only the image responds, not the whole row.
        if (onItemClick != null){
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
        return list == null?0:list.size();
    }

    public class BuildRoomTypeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tvTwo)
        TextView tvTwo;
        @BindView(R.id.tvThree)
        TextView tvThree;
        @BindView(R.id.tvOne)
        TextView tvOne;

        public BuildRoomTypeHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
