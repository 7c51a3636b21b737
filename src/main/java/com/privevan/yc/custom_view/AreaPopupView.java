/*
 * Shows a three-column region filter: cities, then the areas (板块) of the chosen city, then the
 * streets of the chosen area. Each column is a RecyclerView over the same nested bean lists. City
 * and area clicks are single-choice and cascade downwards, resetting the columns below to their
 * first entry. The street column allows several picks, which are collected in treetIds. All click
 * handlers share the name fields and current-list fields, so a click in one column changes what
 * the others read; confirm builds a region string, posts it on EventBus and records a flag in
 * MMKV, while reset restores the first city and posts an empty string.
 */
package com.privevan.yc.custom_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.privevan.yc.R;
import com.privevan.yc.click_item.OnItemClick;
import com.privevan.yc.fragment.hous.adapter.Area2TreetAdapter;
import com.privevan.yc.fragment.hous.adapter.City2AreaAdapter;
import com.privevan.yc.fragment.hous.adapter.CityAdapter;
import com.privevan.yc.fragment.hous.bean.HomeAddressSelectBean;
import com.privevan.yc.fragment.hous.bean.RequestRegionIdsBean;
import com.privevan.yc.utils.mmkv.MMKVUtils;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 区域弹窗
 */
@SuppressLint("ViewConstructor")
public class AreaPopupView extends PartShadowPopupView {

    //一级数据
    private List<HomeAddressSelectBean.CityBean> listCity;
    //二级数据
    private List<HomeAddressSelectBean.CityBean.AreaBean> listArea;
    //三级数据
    private List<HomeAddressSelectBean.CityBean.AreaBean.TreeBean> listTreet;

    private CityAdapter adapter;
    private City2AreaAdapter city2AreaAdapter;
    private Area2TreetAdapter area2TreetAdapter;
    /**
     * Selected streets keyed by their position in the current street list, with insertion order
     * kept so confirm emits names in the order they were picked. It is cleared whenever the city
     * or area changes, because the positions refer to the old list.
     */
    private LinkedHashMap<Integer, String> treetIds = new LinkedHashMap<>();

    /**
     * cityName and areaName are concatenated directly into the region string; areaName stays empty
     * while the "不限" area is selected.
     */
    private String cityName = "";
    private String areaName = "";
    /**
     * Read once when the view is constructed, so a province chosen later is not seen by this
     * popup; it is empty when the key is missing.
     */
    private String provinceName = MMKVUtils.getString("home_choose_province","");

    /**
     * The list is used in place: onCreate inserts entries into the children lists of these beans
     * and toggles their check flags, so it must be non-empty and its children lists must accept
     * add.
     */
    public AreaPopupView(@NonNull Context context, List<HomeAddressSelectBean.CityBean> listCity) {
        super(context);
        this.listCity = listCity;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.areapopupview;
    }



    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerViewCity = findViewById(R.id.recyclerViewCity);
        RecyclerView recyclerViewArea = findViewById(R.id.recyclerViewArea);
        RecyclerView recyclerViewTreet = findViewById(R.id.recyclerViewTreet);
        SuperButton btnConfirm = findViewById(R.id.btnConfirm);
        TextView tvReset = findViewById(R.id.tvReset);

        recyclerViewCity.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewArea.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewTreet.setLayoutManager(new LinearLayoutManager(getContext()));


        //----------------------------------------------------------- 市区
        cityName = listCity.get(0).getExtName();
        listCity.get(0).setCheck(true);
        recyclerViewCity.setAdapter(adapter = new CityAdapter(listCity));
        // This handler calls city2AreaAdapter and area2TreetAdapter, which are assigned further
        // down in onCreate; that works because clicks only arrive after onCreate has finished.
        adapter.setOnClickListener(new OnItemClick() {
            @Override
            public void onClickListener(int postiton) {

                //市区
                cityName = listCity.get(postiton).getExtName();
                areaName = "";

                for (HomeAddressSelectBean.CityBean data : listCity) {
                    data.setCheck(false);
                }
                listCity.get(postiton).setCheck(true);
                adapter.notifyDataSetChanged();

                //板块
                listArea = listCity.get(postiton).getChildren();

                // The "不限" area is added only if it is not already first, so clicking the same
                // city twice does not stack duplicates. Its single "不限" street gives the street
                // column one entry while no area is chosen. This throws if the city has no areas.
                if (!listArea.get(0).getExtName().equals("不限")){
                    HomeAddressSelectBean.CityBean.AreaBean areaFirstBean = new HomeAddressSelectBean.CityBean.AreaBean();
                    areaFirstBean.setCheck(true);
                    areaFirstBean.setExtName("不限");
                    List<HomeAddressSelectBean.CityBean.AreaBean.TreeBean> oneNoLimitList = new ArrayList<>();
                    HomeAddressSelectBean.CityBean.AreaBean.TreeBean oneNoLimitBean = new HomeAddressSelectBean.CityBean.AreaBean.TreeBean();
                    oneNoLimitBean.setExtName("不限");
                    oneNoLimitBean.setCheck(true);
                    oneNoLimitList.add(oneNoLimitBean);
                    areaFirstBean.setChildren(oneNoLimitList);
                    listArea.add(0, areaFirstBean);
                }

                for (HomeAddressSelectBean.CityBean.AreaBean data : listArea) {
                    data.setCheck(false);
                }
                listArea.get(0).setCheck(true);
                city2AreaAdapter.setData(listArea);


                //街道
                listTreet = listArea.get(0).getChildren();
                for (HomeAddressSelectBean.CityBean.AreaBean.TreeBean data : listTreet) {
                    data.setCheck(false);
                }
                listTreet.get(0).setCheck(true);
                area2TreetAdapter.setData(listTreet);
                // Street positions from the previous area no longer apply.
                treetIds.clear();

            }
        });


        //----------------------------------------------------------- 板块
        listArea = listCity.get(0).getChildren();

        // The first city is shown without a click, so its "不限" area is added here, before the area
        // adapter is built.
        HomeAddressSelectBean.CityBean.AreaBean areaFirstBean = new HomeAddressSelectBean.CityBean.AreaBean();
        areaFirstBean.setCheck(true);
        areaFirstBean.setExtName("不限");
        List<HomeAddressSelectBean.CityBean.AreaBean.TreeBean> oneNoLimitList = new ArrayList<>();
        HomeAddressSelectBean.CityBean.AreaBean.TreeBean oneNoLimitBean = new HomeAddressSelectBean.CityBean.AreaBean.TreeBean();
        oneNoLimitBean.setExtName("不限");
        oneNoLimitBean.setCheck(true);
        oneNoLimitList.add(oneNoLimitBean);
        areaFirstBean.setChildren(oneNoLimitList);
        listArea.add(0, areaFirstBean);

        city2AreaAdapter = new City2AreaAdapter();
        city2AreaAdapter.setData(listArea);
        recyclerViewArea.setAdapter(city2AreaAdapter);
        city2AreaAdapter.setOnClickListener(new OnItemClick() {
            @Override
            public void onClickListener(int postiton) {

                // Position 0 is the "不限" area, which contributes nothing to the region string.
                if (postiton == 0) {
                    areaName = "";
                } else {
                    areaName = listArea.get(postiton).getExtName();
                }

                for (HomeAddressSelectBean.CityBean.AreaBean data : listArea) {
                    data.setCheck(false);
                }
                listArea.get(postiton).setCheck(true);
                city2AreaAdapter.notifyDataSetChanged();


                //街道
                listTreet = listArea.get(postiton).getChildren();

                // Streets get a "不限" head only once; unlike the area head it has no children, and
                // it is checked a few lines below.
                if (!listTreet.get(0).getExtName().equals("不限")){
                    HomeAddressSelectBean.CityBean.AreaBean.TreeBean treeFirstBean = new HomeAddressSelectBean.CityBean.AreaBean.TreeBean();
                    treeFirstBean.setExtName("不限");
                    listTreet.add(0,treeFirstBean);
                }


                for (HomeAddressSelectBean.CityBean.AreaBean.TreeBean data : listTreet) {
                    data.setCheck(false);
                }
                listTreet.get(0).setCheck(true);
                area2TreetAdapter.setData(listTreet);
                treetIds.clear();

            }
        });


        //----------------------------------------------------------- 街道
        listTreet = listArea.get(0).getChildren();
        // At this point listArea.get(0) is the inserted "不限" area, so this list holds just its one
        // "不限" street.
        listTreet.get(0).setCheck(true);
        area2TreetAdapter = new Area2TreetAdapter();
        area2TreetAdapter.setData(listTreet);
        recyclerViewTreet.setAdapter(area2TreetAdapter);
        area2TreetAdapter.setOnClickListener(new OnItemClick() {
            @Override
            public void onClickListener(int postiton) {

                //点击“不限”
                if (postiton == 0) {
                    // Choosing "不限" unchecks every street and empties the selection.
                    for (HomeAddressSelectBean.CityBean.AreaBean.TreeBean data : listTreet) {
                        data.setCheck(false);
                    }
                    listTreet.get(0).setCheck(true);
                    treetIds.clear();
                } else {

                    // Any real street unchecks "不限" and the tapped one is toggled. When the last
                    // pick is removed, "不限" is checked again so the column is never left with
                    // nothing selected. Example: tapping 2, then 3, then 2 leaves treetIds as {3}.
                    listTreet.get(0).setCheck(false);
                    if (listTreet.get(postiton).isCheck()) {
                        listTreet.get(postiton).setCheck(false);
                        treetIds.remove(postiton);
                        if (treetIds.size() == 0) {
                            listTreet.get(0).setCheck(true);
                        }
                    } else {
                        listTreet.get(postiton).setCheck(true);
                        treetIds.put(postiton, listTreet.get(postiton).getExtName());
                    }
                }
                area2TreetAdapter.notifyDataSetChanged();
            }
        });


        //----------------------------------------------------------- 按钮
        btnConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestRegionIdsBean idsBean = new RequestRegionIdsBean();
                //未选街道时使用省市区名称
                if (treetIds.size() == 0){
                    // Without streets the names are joined with no separator; for example,
                    // province P, city C and area "" give "PC".
                    String regionNames = cityName+areaName;
                    idsBean.setRegionIds(provinceName+regionNames);
                }else {
                    // Each street gets the full prefix and a trailing comma, and substring removes
                    // the last comma after the loop: streets S1 then S2 under P, C and A give
                    // "PCAS1,PCAS2".
                    StringBuilder stringBuilder = new StringBuilder();
                    for (Map.Entry<Integer, String> entry : treetIds.entrySet()) {
                        stringBuilder.append(provinceName+cityName+areaName+entry.getValue()+",");
                    }
                    idsBean.setRegionIds(stringBuilder.substring(0, stringBuilder.length() - 1));
                }
                EventBus.getDefault().post(idsBean);
                dismiss();
                // Stores the key name itself as a non-empty marker; reset stores an empty string
                // under the same key.
                MMKVUtils.put("regionIds","regionIds");
            }
        });


        // Returns every column to its first entry and posts an empty region string, but unlike
        // confirm it leaves the popup open. No "不限" entry is inserted here, so the first area and
        // street are whatever the lists already hold at index 0.
        tvReset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                //市区
                cityName = listCity.get(0).getExtName();
                areaName = "";
                for (HomeAddressSelectBean.CityBean data : listCity) {
                    data.setCheck(false);
                }
                listCity.get(0).setCheck(true);
                adapter.notifyDataSetChanged();
                //板块
                listArea = listCity.get(0).getChildren();
                for (HomeAddressSelectBean.CityBean.AreaBean data : listArea) {
                    data.setCheck(false);
                }
                listArea.get(0).setCheck(true);
                city2AreaAdapter.setData(listArea);
                //街道
                listTreet = listArea.get(0).getChildren();
                for (HomeAddressSelectBean.CityBean.AreaBean.TreeBean data : listTreet) {
                    data.setCheck(false);
                }
                listTreet.get(0).setCheck(true);
                area2TreetAdapter.setData(listTreet);
                treetIds.clear();

                RequestRegionIdsBean idsBean = new RequestRegionIdsBean();
                idsBean.setRegionIds("");
                EventBus.getDefault().post(idsBean);
                MMKVUtils.put("regionIds","");
            }
        });


    }


}
