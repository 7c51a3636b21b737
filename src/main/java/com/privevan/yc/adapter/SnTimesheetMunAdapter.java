/*
 * Binds timesheet work records into list rows whose status label, visible detail sections and
 * picture grid depend on the record's audit type. The constructor registers the NewView binder for
 * WorksBean items. onBindData picks the status text and section visibility for each audit type,
 * then hands the text views and grid to setDates, which fills the fields and builds a fresh
 * three-column thumbnail adapter for that row. Tapping a thumbnail opens PhotoViewPagerFragment
 * through the owning fragment for a result, and tapping the detail link reports the record to the
 * SeeInfoListener.
 */
package com.privevan.yc.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quavetia.frame.adapter.recyclerview.SnBaseBindView;
import com.quavetia.frame.adapter.recyclerview.SnBaseRecyclerBeanMultiAdapter;
import com.quavetia.frame.adapter.recyclerview.SnBaseRecyclerMonoAdapter;
import com.quavetia.frame.adapter.recyclerview.SnBaseViewHolder;
import com.quavetia.frame.widget.image.SnImageView;
import com.privevan.yc.R;
import com.privevan.yc.core.http.entity.TimesheeetsListBean;
import com.privevan.yc.fragment.hous.PhotoViewPagerFragment;
import com.privevan.yc.fragment.news.TimesheetsListFragment;

import java.util.ArrayList;
import java.util.List;

public class SnTimesheetMunAdapter extends SnBaseRecyclerBeanMultiAdapter {

    /**
     * Owning fragment; thumbnail taps use it to open the photo pager, so it must be non-null
     * whenever a row shows images.
     */
    TimesheetsListFragment timesheetsListFragment;
    /**
     * May be null; the detail click then does nothing.
     */
    SeeInfoListener seeInfoListener;

    public SnTimesheetMunAdapter(TimesheetsListFragment timesheetsListFragment, Context context, SeeInfoListener seeInfoListener) {
        super(context);
        this.seeInfoListener = seeInfoListener;
        this.timesheetsListFragment = timesheetsListFragment;
        // Registers NewView as the row binder for WorksBean items.
        addItemView(TimesheeetsListBean.WorksBean.class, NewView.class);
    }

    public interface SeeInfoListener {

        /**
         * Receives the bound record and the adapter position captured at bind time, and only from
         * the detail link, which only deal rows show.
         */
        void seeInfoClick(TimesheeetsListBean.WorksBean newInfo, int position);
    }

    public class NewView extends SnBaseBindView<TimesheeetsListBean.WorksBean> {

        @Override
        public int getLayoutId() {
            return R.layout.adapter_timesheets_status_layout;
        }

        @Override
        public void onBindData(Context context, SnBaseViewHolder snHolder, TimesheeetsListBean.WorksBean newInfo, int position, int itemType) {

            TextView tv = (TextView) snHolder.getView(R.id.item_timesheesstatu_time);
            TextView sheesstatu_status = (TextView) snHolder.getView(R.id.item_timesheesstatu_status);
            TextView sheesstatu_bbtime = (TextView) snHolder.getView(R.id.item_timesheesstatu_bbtime);
            TextView sheesstatu_dktime = (TextView) snHolder.getView(R.id.item_timesheesstatu_dktime);
            TextView sheesstatu_name = (TextView) snHolder.getView(R.id.item_timesheesstatu_name);
            TextView sheesstatu_phone = (TextView) snHolder.getView(R.id.item_timesheesstatu_phone);
            TextView sheesstatu_actioner = (TextView) snHolder.getView(R.id.item_timesheesstatu_actioner);
            TextView remark = (TextView) snHolder.getView(R.id.remark);

            TextView tv_detail = (TextView) snHolder.getView(R.id.tv_detail);
            // The listener is set again on every bind, so a recycled row reports its current
            // record and position.
            tv_detail.setOnClickListener(view -> {
                if (seeInfoListener != null) {
                    seeInfoListener.seeInfoClick(newInfo, position);
                }
            });

            LinearLayout ll_sheesstatu_bbtime = (LinearLayout) snHolder.getView(R.id.ll_timesheesstatu_bbtime);
            LinearLayout ll_sheesstatu_dktime = (LinearLayout) snHolder.getView(R.id.ll_timesheesstatu_dktime);
            LinearLayout ll_sheesstatu_name = (LinearLayout) snHolder.getView(R.id.ll_timesheesstatu_name);
            LinearLayout ll_sheesstatu_phone = (LinearLayout) snHolder.getView(R.id.ll_timesheesstatu_phone);
            LinearLayout ll_sheesstatu_actioner = (LinearLayout) snHolder.getView(R.id.ll_timesheesstatu_actioner);
            LinearLayout ll_sheesstatu_actioner2 = (LinearLayout) snHolder.getView(R.id.ll_timesheesstatu_actioner);
            RecyclerView imageList = (RecyclerView) snHolder.getView(R.id.item_timesheesstatu_recycler);
            tv.setText(newInfo.getAuditTime());

            // Stays empty for audit types other than 1 to 3; those rows also skip the visibility
            // changes and setDates.
            String statuStr = "";
            switch (newInfo.getAuditType()) {
                case 1:
                    statuStr = "报备";
                    // Status 0, 1 and 2 append under-review, valid or invalid; any other status
                    // leaves the bare prefix, e.g. type 1 with status 5 shows just 报备.
                    switch (newInfo.getStatus()) {
                        case 0:
                            statuStr = statuStr + "审核中";
                            break;
                        case 1:
                            statuStr = statuStr + "有效";
                            break;
                        case 2:
                            statuStr = statuStr + "无效";
                            break;
                    }
                    sheesstatu_actioner.setText(newInfo.getReportBroker());
                    ll_sheesstatu_bbtime.setVisibility(View.VISIBLE);
                    ll_sheesstatu_dktime.setVisibility(View.VISIBLE);
                    ll_sheesstatu_name.setVisibility(View.VISIBLE);
                    ll_sheesstatu_phone.setVisibility(View.VISIBLE);
                    tv_detail.setVisibility(View.GONE);

                    // Mode -1 makes setDates show the single audit image or the inspect pictures
                    // instead of the deal picture lists.
                    setDates(statuStr, -1, context, snHolder, newInfo, sheesstatu_bbtime, sheesstatu_dktime, sheesstatu_name, sheesstatu_phone, imageList,
                            remark);


                    break;
                case 2:
                    statuStr = "带看";
                    sheesstatu_actioner.setText(newInfo.getReportBroker());
                    // Each type sets every section's visibility, so a recycled holder never
                    // keeps the sections that another type hid.
                    ll_sheesstatu_bbtime.setVisibility(View.GONE);
                    ll_sheesstatu_dktime.setVisibility(View.VISIBLE);
                    ll_sheesstatu_name.setVisibility(View.GONE);
                    ll_sheesstatu_phone.setVisibility(View.VISIBLE);
                    switch (newInfo.getStatus()) {
                        case 0:
                            statuStr = statuStr + "审核中";
                            break;
                        case 1:
                            statuStr = statuStr + "有效";
                            break;
                        case 2:
                            statuStr = statuStr + "无效";
                            break;
                    }
                    tv_detail.setVisibility(View.GONE);
                    setDates(statuStr, -1, context, snHolder, newInfo, sheesstatu_bbtime, sheesstatu_dktime, sheesstatu_name, sheesstatu_phone, imageList, remark);

                    break;
                case 3:
                    statuStr = "成交";
                    ll_sheesstatu_bbtime.setVisibility(View.GONE);
                    ll_sheesstatu_dktime.setVisibility(View.GONE);
                    ll_sheesstatu_name.setVisibility(View.GONE);
                    ll_sheesstatu_phone.setVisibility(View.GONE);
                    sheesstatu_actioner.setText(newInfo.getReportBroker());
                    // Deal wording differs: status 1 gives 已成交 and status 2 gives 录成交失败, while
                    // status 0 appends 审核中 as the other types do.
                    switch (newInfo.getStatus()) {
                        case 0:
                            statuStr = statuStr + "审核中";
                            break;
                        case 1:
                            statuStr = "已" + statuStr;
                            break;
                        case 2:
                            statuStr = "录" + statuStr + "失败";
                            break;
                    }
                    // Only deal rows show the detail link, so seeInfoClick fires only for audit
                    // type 3.
                    tv_detail.setVisibility(View.VISIBLE);
                    // Mode 1 fills the grid from the four deal picture lists.
                    setDates(statuStr, 1, context, snHolder, newInfo, sheesstatu_bbtime, sheesstatu_dktime, sheesstatu_name, sheesstatu_phone, imageList,
                            remark);


                    break;
            }
            sheesstatu_status.setText(statuStr + "");

        }

        /**
         * Writes the shared text fields for every type, including fields the caller has hidden,
         * then rebuilds the thumbnail grid; dateMode 1 selects the deal pictures and any other
         * value selects the audit or inspect images.
         */
        private void setDates(String statuStr, int dateMode, Context context, SnBaseViewHolder snHolder, TimesheeetsListBean.WorksBean newInfo,
                              TextView sheesstatu_bbtime, TextView sheesstatu_dktime, TextView sheesstatu_name, TextView sheesstatu_phone, RecyclerView imageList, TextView remark) {

            sheesstatu_bbtime.setText(newInfo.getReportTime());
            sheesstatu_dktime.setText(newInfo.getInspectTime());
            sheesstatu_name.setText(newInfo.getName());
            sheesstatu_phone.setText(newInfo.getPhone());
            remark.setText(newInfo.getRemark());


            // A fresh list and adapter are made on each bind, so no image state is shared between
            // rows.
            List<String> listImg = new ArrayList<>();
            SnBaseRecyclerMonoAdapter<String> adapter = new SnBaseRecyclerMonoAdapter<String>(context) {
                @Override
                public int bindLayoutId() {
                    return R.layout.item_gui_image_layout;
                }

                @Override
                public int getItemCount() {
                    // Caps the grid at three cells: five pictures show three, two pictures show
                    // two.
                    return getDate().size() < 3 ? getDate().size() : 3;
                }

                @Override
                public void bindViewData(Context context, SnBaseViewHolder snBaseViewHolder, String item, int position) {
                    // Item values are file names joined to a fixed image host prefix.
                    Glide.with(context).load("http://images.example/" + item).into((ImageView) snBaseViewHolder.getView(R.id.iv_gui_pic));
                    ((SnImageView) snBaseViewHolder.getView(R.id.iv_gui_pic)).setOnClickListener(view -> {


                        // Collects at most the first three photos, the same ones the grid shows,
                        // so the tapped cell's position matches its pager page.
                        ArrayList<String> value = new ArrayList<>();


                        for (String photo : getDate()) {
                            // Once three are collected, later photos are skipped while the loop
                            // runs to the end.
                            if (value.size() == 3) {
                                continue;
                            }
                            value.add("http://images.example/" + photo);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("photo", value);
                        bundle.putInt("position", position);
                        // Request code 100 marks the pager's result for the fragment.
                        timesheetsListFragment.openPageForResult(PhotoViewPagerFragment.class, bundle, 100);


                    });
                }
            };
            // Three columns match the three-cell cap, so every shown thumbnail fits on one row.
            imageList.setLayoutManager(new GridLayoutManager(context, 3));
            if (dateMode == 1) {
                // Each of the four getters must return a non-null list, since ArrayList.addAll
                // throws on null; the order is pay, customer, inspect-sure, then subscribe
                // pictures, and only the first three of the combined list appear.
                listImg.addAll(newInfo.getPayPicture());
                listImg.addAll(newInfo.getCustomerPicture());
                listImg.addAll(newInfo.getInspectSurePicture());
                listImg.addAll(newInfo.getSubscribePicture());
                imageList.setAdapter(adapter);
                adapter.refresh(listImg);
            } else {
                // Clears any grid a recycled holder kept from an earlier row before deciding what
                // this row shows.
                imageList.setAdapter(null);
                if (newInfo.getAuditUrl() != null && !TextUtils.isEmpty(newInfo.getAuditUrl())) {
                    listImg.add(newInfo.getAuditUrl());
                    imageList.setAdapter(adapter);
                    adapter.refresh(listImg);
                }

                // When inspect pictures exist they replace the audit image just loaded. When
                // neither exists, the grid is left without an adapter and shows nothing.
                if (newInfo.getInspectPicture() != null && newInfo.getInspectPicture().size() > 0) {
                    imageList.setAdapter(adapter);
                    // The inspect list is handed to refresh in place of listImg; again only its
                    // first three entries appear.
                    adapter.refresh(newInfo.getInspectPicture());
                }

            }
        }

    }

}
