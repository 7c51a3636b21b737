/*
 * Shows one grid cell per BuildingBean.BuildingInfoList entry, using adapter_custom_grid_item,
 * whose views ButterKnife binds in the holder. Each cell shows the floor name, a cell count, a
 * has/none flag and a household count. The flag comes from the preSaleNo passed to the
 * constructor, so every cell shows the same value.
 */
package com.privevan.yc.fragment.hous.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privevan.yc.R;
import com.privevan.yc.core.http.entity.BuildingBean;
import com.xuexiang.xutil.common.StringUtils;

import java.util.List;

public class DetailInfoAdapter extends RecyclerView.Adapter<DetailInfoAdapter.DetailInfoHolder> {

    private List<BuildingBean.BuildingInfoList> list;
    private Context context;
    private String preSaleNo;

    public DetailInfoAdapter(List<BuildingBean.BuildingInfoList> list, String preSaleNo) {
        this.list = list;
        this.preSaleNo = preSaleNo;
    }

    @NonNull
    @Override
    public DetailInfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new DetailInfoHolder(LayoutInflater.from(context).inflate(R.layout.adapter_custom_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DetailInfoHolder holder, int position) {
        BuildingBean.BuildingInfoList s = list.get(position);
        holder.item_custom_name.setText(s.getFloorName());
        // A null cell value is shown as "0" before the unit suffix. For example, null gives "0个单元"
        // and "3" gives "3个单元".
        holder.item_custom_number.setText((s.getCell() == null ? "0" : s.getCell()) + "个单元");
        // Depends only on preSaleNo, not on the row: an empty number shows 无, anything else shows
        // 有.
        holder.item_custom_threenumber.setText(StringUtils.isEmpty(preSaleNo) ? "无" : "有");
        // Same null-to-"0" rule as the cell count, followed by the household suffix 户.
        holder.item_custom_sevennumber.setText((s.getHouseholds() == null ? "0" : s.getHouseholds()) + "户");
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class DetailInfoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_custom_name)
        TextView item_custom_name;
        @BindView(R.id.item_custom_number)
        TextView item_custom_number;
        @BindView(R.id.item_custom_threenumber)
        TextView item_custom_threenumber;
        @BindView(R.id.item_custom_sevennumber)
        TextView item_custom_sevennumber;

        public DetailInfoHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through DetailInfoAdapter$DetailInfoHolder_ViewBinding,
            // which assigns them directly, so they must not be private.
            ButterKnife.bind(this, itemView);
        }
    }
}
