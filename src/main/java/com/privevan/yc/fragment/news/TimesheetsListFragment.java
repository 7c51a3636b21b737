/*
 * Lists work-log entries fetched for one id. Each row shows a title, a horizontal strip of
 * employee icons and a nested list of works. getInstance stores position and id as arguments;
 * initViews reads the id, registers on SnBus, builds the adapter chain and loads once. getListData
 * refreshes the shared adapter and switches between the list and the empty layout, and a SnBus
 * post under the key "reprotRefesh" loads again. Tapping a work opens
 * TradingRecordHaveDataFragment with that work's audit id.
 */
package com.privevan.yc.fragment.news;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.quavetia.frame.app.bus.SnBus;
import com.quavetia.frame.app.bus.SubscribeSnBus;
import com.privevan.yc.R;
import com.privevan.yc.activity.SnBaseFragment;
import com.privevan.yc.adapter.SnTimesheetMunAdapter;
import com.privevan.yc.adapter.TimeSheetsIconAdapter;
import com.privevan.yc.adapter.base.broccoli.BroccoliSimpleDelegateAdapter;
import com.privevan.yc.core.http.entity.TimesheeetsListBean;
import com.privevan.yc.fragment.TradingRecordHaveDataFragment;
import com.quavetia.frame.utils.recyclerview.itemdecoration.LinearCouresDecoration;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

import java.util.List;

import me.samlss.broccoli.Broccoli;

@Page( name = "作业记录")
public class TimesheetsListFragment extends SnBaseFragment {
    
    
    @BindView(R.id.recyclerView)
    RecyclerView               mRecycler;
    @BindView(R.id.empty_layout)
    View empty_layout;
   @BindView(R.id.empty_text)
    TextView empty_text;
    /**
     * Last path segment of the request. It defaults to an empty string when the arguments lack
     * "id", and stays null only when no arguments were set.
     */
    private String                          mId;
    private BroccoliSimpleDelegateAdapter mNewsAdapter;
    
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reprotedlist_layout;
    }
    
    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            int position = bundle.getInt("position");
            mId = bundle.getString("id", "");
        }
        // Paired with the unregister in onDestroyView, so refresh posts only arrive while the view
        // exists.
        SnBus.getInstance().register(this);
        // setRecycler must run before getListData, whose callback refreshes mNewsAdapter.
        setRecycler();
        initListeners();
         getListData();
    }
    
    
    private void setRecycler() {
        mNewsAdapter = new BroccoliSimpleDelegateAdapter<TimesheeetsListBean>(R.layout.adapter_timesheets_item, new LinearLayoutHelper()) {
            
            @Override
            protected void onBindData(RecyclerViewHolder holder, TimesheeetsListBean model, int position) {
                if (position==0){
                    ((XUILinearLayout) holder.findView(R.id.reprolist_cardview)).setHideRadiusSide(1);
                }
                if (model != null) {
                    holder.text(R.id.item_timeshee_title, model.getBuildingName());
                  
                    // The icon strip gets a horizontal layout manager and a new adapter over the
                    // employee list on every bind.
                    setIcon(model, holder.findViewById(R.id.item_pic_recycler));
                    
                    // The nested works list gets a new layout manager and a new
                    // SnTimesheetMunAdapter on every bind, so no adapter state carries over from a
                    // recycled row.
                    RecyclerView itemRecycler = (RecyclerView) holder.getView(R.id.item_timeshee_recycler);
                    itemRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                    
                    
                    SnTimesheetMunAdapter snTimesheetMunAdapter = new SnTimesheetMunAdapter(TimesheetsListFragment.this, getContext(), new SnTimesheetMunAdapter.SeeInfoListener() {
                        @Override
                        public void seeInfoClick(TimesheeetsListBean.WorksBean newInfo, int position) {
                            Bundle bundle = new Bundle();
                            // The tapped work's audit id becomes the "id" argument of the opened
                            // page.
                            bundle.putString("id", newInfo.getAuditId());
                            openPage(TradingRecordHaveDataFragment.class, bundle);
                        }
                    });
                    itemRecycler.setAdapter(snTimesheetMunAdapter);
                    snTimesheetMunAdapter.refresh(model.getWorks());
                    List<TimesheeetsListBean.buildingEmployee> list = model.getBuildingEmployeeList();
                    // Expects a non-null employee list. The label is set for every row, so recycled
                    // rows never keep showing it.
                    if (list.size()>0){
                        holder.getView(R.id.llEmployLabel).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.llEmployLabel).setVisibility(View.GONE);
                    }
                }
            }
            
            private void setIcon(TimesheeetsListBean model, RecyclerView findViewById) {
                findViewById.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                findViewById.setAdapter(new TimeSheetsIconAdapter(getContext(), model.getBuildingEmployeeList()));
            }
            
            @Override
            protected void onBindBroccoli(RecyclerViewHolder holder, Broccoli broccoli) {
                // Placeholders cover the title and the nested works list while the row loads.
                broccoli.addPlaceholders(holder.findView(R.id.item_timeshee_title), holder.findView(R.id.item_timeshee_recycler));
                
            }
        };
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getContext());
        mRecycler.setLayoutManager(virtualLayoutManager);
        mRecycler.addItemDecoration(new LinearCouresDecoration(DensityUtils.dp2px(1)));
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecycler.setRecycledViewPool(viewPool);
        // Keeps up to 10 recycled views of view type 0 in a pool used only by this list.
        viewPool.setMaxRecycledViews(0, 10);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.addAdapter(mNewsAdapter);
        mRecycler.setAdapter(delegateAdapter);
        
    }
    
  
    /**
     * Stores position and id under the same keys that initViews reads back.
     */
    public static TimesheetsListFragment getInstance(int position, String id) {
        TimesheetsListFragment timesheeetsListFment = new TimesheetsListFragment();
        Bundle titles = new Bundle();
        titles.putInt("position", position);
        titles.putString("id", id);
        timesheeetsListFment.setArguments(titles);
        return timesheeetsListFment;
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SnBus.getInstance().unregister(this);
    }
    
    /**
     * Any String posted under this key triggers a reload; its content is not used.
     */
    @SubscribeSnBus(key = "reprotRefesh")
    public void onSnBus(String str) {
        getListData();
    }
    
    @Override
    protected void initListeners() {
    
    }
    
    private void getListData() {
     // Sends an asynchronous request whose callbacks run on the main thread, which the view
     // changes in onSuccess and onError require.
     XHttp.get("/v1/work/log/" + mId)
             .syncRequest(false)
             .onMainThread(true)
             .execute(new SimpleCallBack<List<TimesheeetsListBean>>() {
         @Override
         public void onStart() {
             super.onStart();
         }
    
         @Override
         public void onSuccess(List<TimesheeetsListBean> response){
            // A non-empty result hides the empty layout again and shows the list.
            if (response!=null){
               mNewsAdapter.refresh(response);
               if (response.size() ==0){
                   empty_layout.setVisibility(View.VISIBLE);
                   mRecycler.setVisibility(View.GONE);
               } else {
                   empty_layout.setVisibility(View.GONE);
                   mRecycler.setVisibility(View.VISIBLE);
               }
            }
         }
    
         @Override
         public void onError(ApiException e){
             // A failure shows the empty layout and also replaces its text with the no-data
             // message.
             empty_layout.setVisibility(View.VISIBLE);
             mRecycler.setVisibility(View.GONE);
             empty_text.setText("暂无数据");
         }
     });
    }
    
    
}
