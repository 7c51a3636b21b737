/*
 * Shows a drop-down popup with four multi-select grids for house type, area, delivery type and
 * fitment type. Each grid is filled from a dictionary list that UserInfoUtils returns for a fixed
 * key. Tapping a cell toggles that item's check flag and adds or removes its dict value in the
 * grid's own map. Confirm joins each map into a comma-separated string on a RequestMoreBean, posts
 * it on the default EventBus, dismisses the popup and writes a "more" marker to MMKV. Reset clears
 * every map, flag and the marker, then posts a bean with all four fields empty, without
 * dismissing.
 */
package com.privevan.yc.custom_view;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.privevan.yc.R;
import com.privevan.yc.click_item.OnItemClick;
import com.privevan.yc.core.http.entity.DictBean;
import com.privevan.yc.fragment.hous.adapter.RoomTypeAdapter;
import com.privevan.yc.fragment.hous.bean.RequestMoreBean;
import com.privevan.yc.fragment.hous.item_decoration_space.TopItemSpace;
import com.privevan.yc.utils.mmkv.MMKVUtils;
import com.privevan.yc.utils.mmkv.UserInfoUtils;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HomeMorePopupView extends PartShadowPopupView {

    /**
     * Adapter for the house type grid; the next three fields are the adapters for the area,
     * delivery and fitment grids, built in onCreate.
     */
    private RoomTypeAdapter adapter;
    private RoomTypeAdapter adapterArea;
    private RoomTypeAdapter adapterCheckout;
    private RoomTypeAdapter adapterFitment;
    /**
     * Selected dict values per grid, keyed by the item's position in its list. Insertion order is
     * kept, so the joined string follows the order of taps, not grid order: tapping B, then A,
     * gives "B,A".
     */
    private LinkedHashMap<Integer, String> houseTypeIds = new LinkedHashMap<>();
    private LinkedHashMap<Integer, String> areaIds = new LinkedHashMap<>();
    private LinkedHashMap<Integer, String> deliveryIds = new LinkedHashMap<>();
    private LinkedHashMap<Integer, String> fitmentIds = new LinkedHashMap<>();

    public HomeMorePopupView(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.homemorepopupview;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Raw screen height in pixels, used to size the scrolling container below.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenHeight = metrics.heightPixels; // 获取屏幕高度（单位像素）
        // These four list objects serve both as adapter data and as the store of check flags, so a
        // cell's state lives on its list item.
        List<DictBean.DictItemsBean> list = UserInfoUtils.getKeyData("yc_building_house_type");
        List<DictBean.DictItemsBean> listArea = UserInfoUtils.getKeyData("yc_building_area");
        List<DictBean.DictItemsBean> listCheckout = UserInfoUtils.getKeyData("yc_building_delivery_type");
        List<DictBean.DictItemsBean> listFitment = UserInfoUtils.getKeyData("yc_building_fitment_type");
        LinearLayout llParent = findViewById(R.id.llParent);

        ViewGroup.LayoutParams layoutParams = llParent.getLayoutParams();

        // A fixed 500 px offset, not dp, so the leftover share depends on screen density; a 2340
        // px tall screen gives the container 1840 px.
        int height = screenHeight - 500; // 屏幕高度减去500像素

        layoutParams.height = height;

        llParent.setLayoutParams(layoutParams);

        RecyclerView recyclerViewType = findViewById(R.id.recyclerViewType);
        RecyclerView recyclerViewArea = findViewById(R.id.recyclerViewArea);
        RecyclerView recyclerViewCheckOut = findViewById(R.id.recyclerViewCheckOut);
        RecyclerView recyclerViewFitment = findViewById(R.id.recyclerViewFitment);
        SuperButton btnConfirm = findViewById(R.id.btnConfirm);
        TextView tvReset = findViewById(R.id.tvReset);
        // Adds top spacing of 15 dp, converted to pixels, between rows.
        recyclerViewType.addItemDecoration(new TopItemSpace(DensityUtils.dp2px(15)));
        // Four columns for house type; the area grid below uses three.
        recyclerViewType.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new RoomTypeAdapter(list);
        recyclerViewType.setAdapter(adapter);
        adapter.setOnClickListener(new OnItemClick() {
            @Override
            public void onClickListener(int index) {
                // The check flag and the map stay in step: an item is checked exactly when its
                // index is a key in houseTypeIds. The index is boxed to an Integer key for both
                // put and remove.
                if (list.get(index).isCheck()) {
                    list.get(index).setCheck(false);
                    houseTypeIds.remove(index);
                } else {
                    list.get(index).setCheck(true);
                    houseTypeIds.put(index, list.get(index).getDictValue());
                }
                // The whole grid is redrawn, which is enough because only one item's flag changed.
                adapter.notifyDataSetChanged();
            }
        });

        recyclerViewArea.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerViewArea.addItemDecoration(new TopItemSpace(DensityUtils.dp2px(15)));
        adapterArea = new RoomTypeAdapter(listArea);
        recyclerViewArea.setAdapter(adapterArea);
        adapterArea.setOnClickListener(new OnItemClick() {
            @Override
            public void onClickListener(int index) {
                // Same toggle as the house type grid, writing to areaIds.
                if (listArea.get(index).isCheck()) {
                    listArea.get(index).setCheck(false);
                    areaIds.remove(index);
                } else {
                    listArea.get(index).setCheck(true);
                    areaIds.put(index, listArea.get(index).getDictValue());
                }
                adapterArea.notifyDataSetChanged();
            }
        });

        recyclerViewCheckOut.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerViewCheckOut.addItemDecoration(new TopItemSpace(DensityUtils.dp2px(15)));
        adapterCheckout = new RoomTypeAdapter(listCheckout);
        recyclerViewCheckOut.setAdapter(adapterCheckout);
        adapterCheckout.setOnClickListener(new OnItemClick() {
            @Override
            public void onClickListener(int index) {
                // Same toggle for delivery type, writing to deliveryIds.
                if (listCheckout.get(index).isCheck()) {
                    listCheckout.get(index).setCheck(false);
                    deliveryIds.remove(index);
                } else {
                    listCheckout.get(index).setCheck(true);
                    deliveryIds.put(index, listCheckout.get(index).getDictValue());
                }
                adapterCheckout.notifyDataSetChanged();
            }
        });

        recyclerViewFitment.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerViewFitment.addItemDecoration(new TopItemSpace(DensityUtils.dp2px(15)));
        adapterFitment = new RoomTypeAdapter(listFitment);
        recyclerViewFitment.setAdapter(adapterFitment);
        adapterFitment.setOnClickListener(new OnItemClick() {
            @Override
            public void onClickListener(int index) {
                // Same toggle for fitment type, writing to fitmentIds.
                if (listFitment.get(index).isCheck()) {
                    listFitment.get(index).setCheck(false);
                    fitmentIds.remove(index);
                } else {
                    listFitment.get(index).setCheck(true);
                    fitmentIds.put(index, listFitment.get(index).getDictValue());
                }
                adapterFitment.notifyDataSetChanged();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestMoreBean bean = new RequestMoreBean();
                // With no selection the field is set to an empty string rather than left unset, so
                // every field on the posted bean has a value.
                if (houseTypeIds.size() == 0) {
                    bean.setHouseType("");
                } else {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (Map.Entry<Integer, String> entry : houseTypeIds.entrySet()) {
                        stringBuilder.append(entry.getValue() + ",");
                    }
                    // Drops the trailing comma left by the loop; values A and B build "A,B," and
                    // end up as "A,B".
                    bean.setHouseType(stringBuilder.substring(0, stringBuilder.length() - 1));
                }

                if (areaIds.size() == 0) {
                    bean.setArea("");
                } else {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (Map.Entry<Integer, String> entry : areaIds.entrySet()) {
                        stringBuilder.append(entry.getValue() + ",");
                    }
                    bean.setArea(stringBuilder.substring(0, stringBuilder.length() - 1));
                }

                if (deliveryIds.size() == 0) {
                    bean.setDeliveryType("");
                } else {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (Map.Entry<Integer, String> entry : deliveryIds.entrySet()) {
                        stringBuilder.append(entry.getValue() + ",");
                    }
                    bean.setDeliveryType(stringBuilder.substring(0, stringBuilder.length() - 1));
                }

                if (fitmentIds.size() == 0) {
                    bean.setFitmentType("");
                } else {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (Map.Entry<Integer, String> entry : fitmentIds.entrySet()) {
                        stringBuilder.append(entry.getValue() + ",");
                    }
                    bean.setFitmentType(stringBuilder.substring(0, stringBuilder.length() - 1));
                }

                // The bean is posted before the popup closes. The maps are not cleared, so they
                // still hold the choices afterwards.
                EventBus.getDefault().post(bean);
                dismiss();
                // The marker is empty only when all four maps are empty; any single selection
                // stores "more".
                if(houseTypeIds.size()==0&&areaIds.size()==0&&deliveryIds.size()==0&&fitmentIds.size()==0){
                    MMKVUtils.put("more","");
                }else{
                    MMKVUtils.put("more","more");
                }

            }
        });

        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset acts at once: it clears the selections and the marker and notifies
                // listeners, but leaves the popup open.
                houseTypeIds.clear();
                areaIds.clear();
                deliveryIds.clear();
                fitmentIds.clear();
                MMKVUtils.put("more","");
                // Unchecks every item in each list and then refreshes that list's adapter so the
                // grids lose their highlight.
                for (DictBean.DictItemsBean data : list) {
                    data.setCheck(false);
                }
                adapter.notifyDataSetChanged();
                for (DictBean.DictItemsBean data : listArea) {
                    data.setCheck(false);
                }
                adapterArea.notifyDataSetChanged();
                for (DictBean.DictItemsBean data : listCheckout) {
                    data.setCheck(false);
                }
                adapterCheckout.notifyDataSetChanged();
                for (DictBean.DictItemsBean data : listFitment) {
                    data.setCheck(false);
                }
                adapterFitment.notifyDataSetChanged();
                // An all-empty bean tells subscribers to drop all four filters, the same as
                // confirming with nothing selected.
                RequestMoreBean bean = new RequestMoreBean();
                bean.setFitmentType("");
                bean.setDeliveryType("");
                bean.setArea("");
                bean.setHouseType("");
                EventBus.getDefault().post(bean);

            }
        });
    }

}
