/*
 * Shows a bottom-sheet dialog in which the user picks an area of the given city and then a street
 * in that area, and reports the choice as one string. setData builds the dialog, and its
 * convertView callback fills two lists: areas from cityBean, and the streets of whichever area is
 * tapped. The two click handlers keep the selected indexes areaPosition and streetPosition and set
 * check flags on the beans before refreshing the adapters. The confirm button requires both
 * indexes. It then dismisses the dialog and passes "area name + street name,street id" to the
 * listener set through setonclicklistener.
 */
package com.privevan.yc.dialog;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.privevan.yc.R;
import com.privevan.yc.click_item.OnItemClick;
import com.privevan.yc.click_item.OnItemContentClick;
import com.privevan.yc.fragment.hous.adapter.City2AreaAdapter;
import com.privevan.yc.fragment.hous.adapter.EntryTreetAdapter;
import com.privevan.yc.fragment.hous.bean.HomeAddressSelectBean;

import java.util.Iterator;
import java.util.List;

import top.limuyang2.ldialog.LDialog;
import top.limuyang2.ldialog.base.BaseLDialog;
import top.limuyang2.ldialog.base.ViewHandlerListener;
import top.limuyang2.ldialog.base.ViewHolder;

public class ShangQuanDialog {
    private FragmentActivity activity;
    private HomeAddressSelectBean.CityBean cityBean;
    private City2AreaAdapter city2AreaAdapter;
    private EntryTreetAdapter entryTreetAdapter;
    /**
     * Index into listArea of the chosen area, or -1 while no area is chosen. streetPosition uses
     * the same -1 rule for listTreet.
     */
    private int areaPosition=-1;
    private int streetPosition=-1;
    private List<HomeAddressSelectBean.CityBean.AreaBean> listArea;
    /**
     * Street list currently shown. It is replaced each time an area is tapped, so streetPosition
     * is only meaningful against the current list.
     */
    private List<HomeAddressSelectBean.CityBean.AreaBean.TreeBean> listTreet;
    private OnItemContentClick onItemContentClick;
    public ShangQuanDialog(FragmentActivity activity, HomeAddressSelectBean.CityBean cityBean) {
        this.activity=activity;
        this.cityBean=cityBean;
    }
    /**
     * Can be called before or after setData, because the listener is read only when confirm is
     * tapped. With no listener, confirm just closes the dialog.
     */
    public void setonclicklistener(OnItemContentClick onItemContentClick) {
        this.onItemContentClick = onItemContentClick;
    }
    public void setData(){
        LDialog.Companion.init(activity.getSupportFragmentManager())
                .setLayoutRes(R.layout.shangquan_dialog)
                .setBackgroundDrawableRes(R.drawable.white_20_shape_above)
                .setWidthScale(1.0f)
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(R.style.LDialogBottomAnimation)
                .setViewHandlerListener_2(new ViewHandlerListener() {
                    @Override
                    public void convertView(ViewHolder viewHolder, BaseLDialog<?> baseLDialog) {
                        TextView tvSure=viewHolder.getView(R.id.tvSure);
                        TextView tvCancel=viewHolder.getView(R.id.tvCancel);
                        TextView tvCity=viewHolder.getView(R.id.tvCity);
                        // The dialog is titled with the city's name, taken from the same bean
                        // whose areas are listed.
                        tvCity.setText(cityBean.getExtName());
                        RecyclerView recyclerViewArea=viewHolder.getView(R.id.recyclerViewArea);
                        RecyclerView recyclerViewStreet=viewHolder.getView(R.id.recyclerViewStreet);
                        recyclerViewArea.setLayoutManager(new LinearLayoutManager(activity));
                        recyclerViewStreet.setLayoutManager(new LinearLayoutManager(activity));
                        //加载区域集合
                        listArea=cityBean.getChildren();
                        // Clears any check flags left on these beans by an earlier opening, so no
                        // area starts highlighted.
                        for (HomeAddressSelectBean.CityBean.AreaBean data : listArea) {
                            data.setCheck(false);
                        }
                        city2AreaAdapter =new City2AreaAdapter();
                        city2AreaAdapter.setData(listArea);
                        recyclerViewArea.setAdapter(city2AreaAdapter);
                        city2AreaAdapter.setOnClickListener(new OnItemClick() {
                            @SuppressLint("NotifyDataSetChanged")
                            @Override
                            public void onClickListener(int position) {
                                // The area tap replaces the street list, so it also resets the
                                // street choice below.
                                areaPosition=position;
                                for (HomeAddressSelectBean.CityBean.AreaBean data : listArea) {
                                    data.setCheck(false);
                                }
                                listArea.get(position).setCheck(true);
                                city2AreaAdapter.notifyDataSetChanged();
                                //加载区域下的街道
                                listTreet=listArea.get(position).getChildren();
                                for (HomeAddressSelectBean.CityBean.AreaBean.TreeBean data : listTreet) {
                                    data.setCheck(false);
                                }
                                // entryTreetAdapter is created further down in convertView, before
                                // any tap can happen, so it is set by the time this handler runs.
                                entryTreetAdapter.setData(listTreet);
                                // The old street index pointed into the previous area's list, so
                                // it is dropped and the user must pick a street again.
                                streetPosition=-1;
                            }
                        });
                        //加载区域下的街道
                        areaPosition=-1;
                        streetPosition=-1;
                        // The street list first shows the first area's streets, although no area
                        // counts as chosen until one is tapped, so at least one area is expected.
                        listTreet=listArea.get(0).getChildren();
                        for (HomeAddressSelectBean.CityBean.AreaBean.TreeBean data : listTreet) {
                            data.setCheck(false);
                        }
                        entryTreetAdapter =new EntryTreetAdapter();
                        entryTreetAdapter.setData(listTreet);
                        recyclerViewStreet.setAdapter(entryTreetAdapter);
                        entryTreetAdapter.setOnClickListener(new OnItemClick() {
                            @SuppressLint("NotifyDataSetChanged")
                            @Override
                            public void onClickListener(int position) {
                                // No area check is made here, so a street can be picked from the
                                // first area's list before any area is tapped. Confirm still
                                // refuses it while areaPosition is -1.
                                streetPosition=position;
                                for (HomeAddressSelectBean.CityBean.AreaBean.TreeBean data : listTreet) {
                                    data.setCheck(false);
                                }
                                listTreet.get(position).setCheck(true);
                                entryTreetAdapter.notifyDataSetChanged();
                            }
                        });
                        tvCancel.setOnClickListener(v -> baseLDialog.dismiss());
                        tvSure.setOnClickListener(v -> {
                            // Area is checked before street, so with neither chosen only the area
                            // message shows.
                            if (areaPosition==-1){
                                ToastUtils.showShort("请先选择区"); 
                            }else if (streetPosition==-1){
                                ToastUtils.showShort("请选择区所在的街道");
                            }else {
                                baseLDialog.dismiss();
                                if (onItemContentClick!=null){
                                    // Example: area "A" and street "B" with id "7" give "AB,7".
                                    // The names are joined with no separator, and the id follows
                                    // the only comma.
                                    onItemContentClick.onClickListener(listArea.get(areaPosition).getExtName()+listTreet.get(streetPosition).getExtName()+","+listTreet.get(streetPosition).getExtId());
                                }

                            }
                        });
                    }
                }).show();
    }
}
