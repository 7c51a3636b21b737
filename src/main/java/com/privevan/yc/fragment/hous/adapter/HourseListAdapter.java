/*
 * Fills one house-list row per HourseListBean.FirstListBean through BaseQuickAdapter, which
 * inflates the layout id given to the constructor and calls convert for each item. convert writes
 * the alias, name and unit price, plus a line with type, region and area. It then resolves the
 * item's tag ids through a dictionary and shows them in a nested four-column grid.
 */
package com.privevan.yc.fragment.hous.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privevan.yc.R;
import com.privevan.yc.fragment.hous.bean.HourseListBean;
import com.privevan.yc.utils.mmkv.UserInfoUtils;

import java.util.Arrays;
import java.util.List;

public class HourseListAdapter extends BaseQuickAdapter<HourseListBean.FirstListBean, BaseViewHolder> {

    private Context context;

    public HourseListAdapter(int layoutResId, @Nullable List<HourseListBean.FirstListBean> data,Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HourseListBean.FirstListBean item) {
        // An empty or null alias falls back to the name.
        helper.setText(R.id.tv_nickname, "别名：" + (TextUtils.isEmpty(item.getAlias()) ? item.getName() : item.getAlias()));
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_price, String.valueOf(item.getUnitPrice()));
        int houseType = item.getHouseType();
        // The numeric house type is looked up as a string key in the yc_building_house_type
        // dictionary.
        String houseTypeStr = UserInfoUtils.getKeyDataContetnValue("yc_building_house_type", String.valueOf(houseType));
        String belongRegionName = item.getBelongRegionName();
        String areaAndCount = item.getAreaAndCount();
        // The area segment and its separator are left out when empty, giving "T | R" instead of "T
        // | R | ".
        helper.setText(R.id.tv_address,houseTypeStr + " | " + belongRegionName+(TextUtils.isEmpty(areaAndCount)?"":" | "+areaAndCount));

        //楼盘标签（多个）
        List<String> listTag = UserInfoUtils.getKeyDataContentList("yc_building_tag", Arrays.asList(item.getTagIds().split(",")));
        RecyclerView recyclerViewTag = helper.getView(R.id.recyclerViewTag);

        // A new layout manager and HomeTagAdapter are set on every bind, so a recycled row never
        // shows the previous item's tags.
        recyclerViewTag.setLayoutManager(new GridLayoutManager(context,4));
        HomeTagAdapter tagAdapter = new HomeTagAdapter(listTag);
        recyclerViewTag.setAdapter(tagAdapter);
    }
}
