/*
 * Shows the report records fetched for one id, and from each row opens either a location-viewing
 * screen or a trading-record screen. initViews registers with EventBus and builds the vlayout
 * adapter chain in setRecycler. Then, when arguments exist, it reads the id and a serialized house
 * bean and calls getListData, which fills the shared adapter and switches between the list and the
 * empty layout. A "reportSuccess" event reloads the list while the view exists. Each row's buttons
 * pass a map holding the house bean and that row's record to the next activity.
 */
package com.privevan.yc.fragment.news;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.privevan.yc.R;
import com.privevan.yc.activity.PositionSeeActivity;
import com.privevan.yc.activity.TradingRecordActivity;
import com.privevan.yc.adapter.base.broccoli.BroccoliSimpleDelegateAdapter;
import com.privevan.yc.core.BaseFragment;
import com.privevan.yc.core.http.entity.ReporteBean;
import com.privevan.yc.core.http.entity.VLookHousBean;
import com.quavetia.frame.utils.recyclerview.itemdecoration.LinearCouresDecoration;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.samlss.broccoli.Broccoli;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Page( name = "报备记录")
public class ReportedListFragment extends BaseFragment {
    
    @BindView(R.id.recyclerView)
    RecyclerView    recyclerView;
    @BindView(R.id.empty_layout)
    View empty_layout;
    /**
     * Last path segment of the list request. It stays null when the fragment has no arguments, and
     * in that case initViews does not load.
     */
    private String                          mId;
    /**
     * Created once in setRecycler and refreshed with every successful getListData result, so it
     * must exist before any load completes.
     */
    private BroccoliSimpleDelegateAdapter mNewsAdapter;
    /**
     * Read from the "data" argument. Every row's button map holds this same object.
     */
    VLookHousBean vLookHousBean;
    
    @Override
    protected TitleBar initTitle() {
        return null;
    }
    
    /**
     * 布局的资源id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reprotedlist_layout;
    }
    
    /**
     * 初始化控件
     */
    @Override
    protected void initViews() {
        // Paired with the unregister in onDestroyView, so reload events only reach this fragment
        // while its view exists.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        // Runs before getListData so that mNewsAdapter already exists when the response callback
        // refreshes it.
        setRecycler();
        if (bundle != null) {
            mId = bundle.getString("id");
             vLookHousBean = (VLookHousBean) bundle.getSerializable("data");
            getListData();
        }
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
 
    /**
     * Delivered on the main thread, so the reload may touch views. Any event other than the string
     * "reportSuccess" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object message) {
        if (message.equals("reportSuccess")){
            getListData();
        }
    }

   
    
    private void setRecycler() {
        // Row adapter for ReporteBean items laid out as a plain vertical list, with Broccoli
        // placeholders shown while rows load.
        mNewsAdapter = new BroccoliSimpleDelegateAdapter<ReporteBean>(R.layout.adapter_reportedlist_item, new LinearLayoutHelper()) {
            
            @Override
            protected void onBindData(RecyclerViewHolder holder, ReporteBean model, int position) {
                if (model != null) {
                   // Built fresh on each bind so that this row's buttons carry this row's record
                   // together with the shared house bean.
                   Map<String ,Object> dates=new HashMap<>();
                    dates.put("info",vLookHousBean);
                    dates.put("reporteInfo",model);
                    holder.text(R.id.reprolist_title, model.getBuildingName());
                    holder.text(R.id.reprolist_bbtime, model.getReportTime());
                    holder.text(R.id.reprolist_wttime, model.getInspectTime());
                    int auditType = model.getAuditType();
                    int status = model.getStatus();
                    // status picks the label colour and, except for status 1, hides both action
                    // buttons; auditType only picks the label text. For example, status 1 with
                    // auditType 2 shows a green label with both buttons visible, while status 2
                    // with any auditType shows a red label and no buttons.
                    switch (status) {
                        case 0:
                            switch (auditType) {
                                case 1: holder.text(R.id.reprolist_state, "报备审核中"); break;
                                case 2: holder.text(R.id.reprolist_state, "带看审核中"); break;
                                case 3: holder.text(R.id.reprolist_state, "成交审核中"); break;
                            }
                            holder.textColorId(R.id.reprolist_state, R.color.app_green_color);
                            holder.getView(R.id.tv_look).setVisibility(View.GONE);
                            holder.getView(R.id.tv_record).setVisibility(View.GONE);
                            break;
                        case 1:
                            switch (auditType) {
                                // For valid records the buttons depend on auditType: type 1 shows
                                // only tv_look, type 2 shows both, type 3 shows neither.
                                case 1: holder.text(R.id.reprolist_state, "报备有效");
                                    holder.getView(R.id.tv_look).setVisibility(View.VISIBLE);
                                    holder.getView(R.id.tv_record).setVisibility(View.GONE);
                                    break;
                                case 2:
                                    holder.text(R.id.reprolist_state, "带看有效");
                                    holder.getView(R.id.tv_look).setVisibility(View.VISIBLE);
                                    holder.getView(R.id.tv_record).setVisibility(View.VISIBLE);
                                    break;
                                case 3:
                                    holder.text(R.id.reprolist_state, "已成交");
                                    holder.getView(R.id.tv_look).setVisibility(View.GONE);
                                    holder.getView(R.id.tv_record).setVisibility(View.GONE);
                                    break;
                            }
                            holder.textColorId(R.id.reprolist_state, R.color.app_green_color);
                            break;
                        case 2:
                            switch (auditType) {
                                case 1: holder.text(R.id.reprolist_state, "报备无效"); break;
                                case 2: holder.text(R.id.reprolist_state, "带看无效"); break;
                                case 3: holder.text(R.id.reprolist_state, "录成交失败"); break;
                            }
                            holder.textColorId(R.id.reprolist_state, R.color.app_red_color);
                            holder.getView(R.id.tv_look).setVisibility(View.GONE);
                            holder.getView(R.id.tv_record).setVisibility(View.GONE);
                            break;
                    }
                    // The location-viewing screen opens only when ACCESS_FINE_LOCATION is fully
                    // granted. A denial shows a toast saying location permission is needed.
                    holder.click(R.id.tv_look, v -> PermissionX.init(ReportedListFragment.this)
                                .permissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
                                .request(new RequestCallback() {
                                    @Override
                                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                        if (allGranted) {
                                            ActivityUtils.startActivity(PositionSeeActivity.class,dates);
                                        } else {
                                            ToastUtils.showShort("定位带看需要您手机的位置权限");
                                        }
                                    }
                                }));
                    // The trading-record screen receives the same map and needs no permission.
                    holder.click(R.id.tv_record, v-> ActivityUtils.startActivity(TradingRecordActivity.class,dates));
                    
                }
            }
            
            @Override
            protected void onBindBroccoli(RecyclerViewHolder holder, Broccoli broccoli) {
               // Placeholders cover the four text fields that onBindData fills.
               broccoli.addPlaceholders( holder.findView(R.id.reprolist_title),holder.findView(R.id.reprolist_state),
                holder.findView(R.id.reprolist_bbtime),holder.findView(R.id.reprolist_wttime));
            }
        };
        // vlayout needs one VirtualLayoutManager shared by the RecyclerView and the
        // DelegateAdapter, which hosts mNewsAdapter as its only sub-adapter.
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getContext());
        recyclerView.setLayoutManager(virtualLayoutManager);
        // Draws a 1dp divider between rows.
        recyclerView.addItemDecoration(new LinearCouresDecoration(DensityUtils.dp2px(1)));
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Keeps up to 10 recycled views of view type 0 in a pool used only by this list.
        viewPool.setMaxRecycledViews(0, 10);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.addAdapter(mNewsAdapter);
        recyclerView.setAdapter(delegateAdapter);
    }
    
    private void getListData() {
        // GET request with mId appended to the path.
        XHttp.get("/v1/work/report/"+mId)
               .execute(new SimpleCallBack<List<ReporteBean>>() {
                    @Override
                    public void onSuccess(List<ReporteBean> response) {
                    
                      // A null response changes nothing. An empty list shows the empty layout in
                      // place of the list, and a non-empty list shows the rows.
                      if (response!=null){
                          mNewsAdapter.refresh(response);
                          if (response.size() ==0){
                              empty_layout.setVisibility(View.VISIBLE);
                              recyclerView.setVisibility(View.GONE);
                          }else {
                              empty_layout.setVisibility(View.GONE);
                              recyclerView.setVisibility(View.VISIBLE);
                          }
                      }
                    }
    
                    @Override
                    public void onError(ApiException e) {
                        // Any failure shows the empty layout, just as an empty result does.
                        empty_layout.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                });
    }
    
    
}
