/*
 * Shows building employee avatars in a RecyclerView, one rounded image per list entry, each loaded
 * with Glide. The constructor stores the context and list, onCreateViewHolder inflates the item
 * layout, and onBindViewHolder loads the avatar at that position.
 */
package com.privevan.yc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.privevan.yc.R;
import com.privevan.yc.core.http.entity.TimesheeetsListBean;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

/**
 * 楼盘员工头像列表适配器
 */
public class TimeSheetsIconAdapter extends RecyclerView.Adapter<TimeSheetsIconAdapter.ViewHolder> {
    /**
     * Held by reference, so the caller's later changes appear only after the caller notifies the
     * adapter; may be null.
     */
    private final List<TimesheeetsListBean.buildingEmployee> buildingEmployeeList;
    private final Context context;

    public TimeSheetsIconAdapter(Context context, List<TimesheeetsListBean.buildingEmployee> buildingEmployeeList) {
        super();
        this.context = context;
        this.buildingEmployeeList = buildingEmployeeList;
    }
    /* 创建新视图（由布局管理器调用） */

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.timesheetsico_item, parent, false);
        return new ViewHolder(inflate);
    }
    /* 替换视图的内容（由布局管理器调用） */

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TimesheeetsListBean.buildingEmployee buildingEmployee = buildingEmployeeList.get(position);
        // Center-crops the avatar and shows the default avatar drawable until the image loads; the
        // constructor's context scopes the Glide request.
        Glide.with(context).load(buildingEmployee.getAvatar()).
                centerCrop()
                .placeholder(R.mipmap.ic_default_avatar).into(holder.riv_head_pic);

    }
    /* 定义数据源的大小 */

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before data arrives.
        return buildingEmployeeList == null ? 0 : buildingEmployeeList.size();
    }

    /* 通过自定义 ViewHolder 类获取子布局中子View的引用*/
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final RadiusImageView riv_head_pic; // 显示的图片

        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binding does no view search.
            riv_head_pic = (RadiusImageView) itemView.findViewById(R.id.riv_head_pic);
        }
    }
}
