/*
 * Shows one status-filtered list of audit records from /v1/work/audit, ten rows per page, with
 * pull-to-refresh and load-more. initViews reads the tab position into positionType, builds a
 * placeholder-aware adapter inside a vlayout DelegateAdapter, and loads page 1. getListData is the
 * only fetch path. Refresh, load-more and EventBus events first change page or the filter fields
 * (beginTime, endTime, deptId), then call it. A page-1 response replaces the rows and toggles the
 * empty-state text, and later pages append. EventBus registration in initViews is paired with
 * unregistration in onDestroyView.
 */
package com.privevan.yc.fragment.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quavetia.frame.widget.SnStarBar;
import com.privevan.yc.R;
import com.privevan.yc.adapter.base.broccoli.BroccoliSimpleDelegateAdapter;
import com.privevan.yc.core.BaseFragment;
import com.privevan.yc.core.http.entity.AuditBean;
import com.privevan.yc.fragment.bean.EventShenHeBean;
import com.quavetia.frame.utils.recyclerview.itemdecoration.LinearCouresDecoration;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.GetRequest;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import me.samlss.broccoli.Broccoli;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Page(name = "审核22")
public class AuditListFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.smartRefre)
    SmartRefreshLayout smartRefre;
    /**
     * Holds the rows: refresh() replaces its contents and loadMore() appends to them, both driven
     * from getListData's success callback.
     */
    private BroccoliSimpleDelegateAdapter mNewsAdapter;
    /**
     * 1-based page number sent as pageNum. Refresh and events reset it to 1, and load-more
     * increments it.
     */
    private int page =1;
    /**
     * Sent as the status query parameter. AuditTabFragment creates instances with 0 and 1, and it
     * stays 0 when no arguments are set.
     */
    private int positionType;
    /**
     * The filter fields start empty and are sent on every request until an EventShenHeBean event
     * overwrites them.
     */
    private String deptId="";
    private String beginTime="";
    private String endTime="";

    /**
     * Stores the position under the "position" key that initViews reads back into positionType.
     */
    public static AuditListFragment getInstance(int positon) {
        AuditListFragment fragment = new AuditListFragment();
        Bundle sArgs = new Bundle();
        sArgs.putInt("position", positon);
        fragment.setArguments(sArgs);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auditlist_layout;
    }

    @Override
    protected TitleBar initTitle() {
        return null;
    }

    @Override
    protected void initViews() {
        // EventBus throws if the same subscriber registers twice, so this must stay matched with
        // the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            positionType = bundle.getInt("position");
        }
        //创建 mNewsAdapter 对象
        mNewsAdapter = new BroccoliSimpleDelegateAdapter<AuditBean.DataBean>(R.layout.adapter_audit_item, new LinearLayoutHelper()) {


            @Override
            protected void onBindData(RecyclerViewHolder holder, AuditBean.DataBean model, int position) {
                if (model != null) {
                    //星级评价
                    SnStarBar snStarBar = holder.getView(R.id.audit_starbar);
                    snStarBar.setStarMark(model.getWill());
                    Integer auditType =model.getAuditType();
                    Integer status =model.getStatus();
                    if (status ==0){
                        switch (auditType){
                            case 1:
                                holder.text(R.id.audit_state,"报备审核中");
                                break;
                            case 2:
                                holder.text(R.id.audit_state,"带看审核中");
                                break;
                            case 3:
                                holder.text(R.id.audit_state,"成交审核中");
                                break;
                        }
                        holder.textColorId(R.id.audit_state,R.color.app_green_color);
                    }else if (status ==1){
                        switch (auditType){
                            case 1:
                                holder.text(R.id.audit_state,"报备有效");
                                break;
                            case 2:
                                holder.text(R.id.audit_state,"带看有效");
                                break;
                            case 3:
                                holder.text(R.id.audit_state,"已成交");
                                break;
                        }
                        holder.textColorId(R.id.audit_state,R.color.app_green_color);
                    }else if (status ==2){
                        switch (auditType){
                            case 1:
                                holder.text(R.id.audit_state,"报备无效");
                                break;
                            case 2:
                                holder.text(R.id.audit_state,"带看无效");
                                break;
                            case 3:
                                holder.text(R.id.audit_state,"录成交失败");
                                break;
                        }
                        holder.textColorId(R.id.audit_state,R.color.app_red_color);
                    }
                    holder.text(R.id.audit_title, model.getCustomerName());
                    holder.text(R.id.audit_phone, model.getCustomerPhone());
                    holder.text(R.id.audit_broker, model.getReportBroker());
                    holder.text(R.id.audit_dktime, model.getInspectTime());
                    holder.text(R.id.audit_houses, model.getBuildingName());
                    holder.text(R.id.audit_bbtime, model.getCreateTime());

                    //点击跳转
                    holder.click(R.id.audit_item, v -> {
                        // Passes only the record id. Request code 100 tags the result this page
                        // may send back.
                        Bundle arguments = new Bundle();
                        arguments.putString("id", model.getId());
                        openPageForResult(AuditDetailFragment.class, arguments, 100);
                    });
                }
            }

            /**
             * 勾画轮廓
             * @param holder
             * @param broccoli
             */
            @Override
            protected void onBindBroccoli(RecyclerViewHolder holder, Broccoli broccoli) {
                // These views show skeleton placeholders until onBindData fills them with real
                // data.
                broccoli.addPlaceholders(holder.findView(R.id.audit_title),
                        holder.findView(R.id.audit_starbar),
                        holder.findView(R.id.audit_state),
                        holder.findView(R.id.audit_broker),
                        holder.findView(R.id.audit_dktime),
                        holder.findView(R.id.audit_houses),
                        holder.findView(R.id.audit_bbtime));
            }
        };

        // DelegateAdapter needs the same VirtualLayoutManager that is set on the RecyclerView, so
        // both take this one instance.
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getContext());
        recyclerView.setLayoutManager(virtualLayoutManager);
        recyclerView.addItemDecoration(new LinearCouresDecoration(DensityUtils.dp2px(1)));

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Keeps up to 10 recycled holders of view type 0 in this list's own pool.
        viewPool.setMaxRecycledViews(0, 10);

        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.addAdapter(mNewsAdapter);
        recyclerView.setAdapter(delegateAdapter);
        // First load: page 1, with positionType as status and all other filters empty.
        getListData();
        smartRefre.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes onSuccess take the replace branch rather than append.
                page = 1;
                getListData();
                refreshLayout.finishRefresh();
            }
        });
        smartRefre.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is incremented before the request is made; a failed load-more steps it
                // back so the same page is requested again.
                page ++;
                getListData();
                refreshLayout.finishLoadMore();
            }
        });



    }
    /**
     * 获取数据
     *
     */
     private void getListData(){
         // Captures the page this request was sent for. onError compares it with the current page,
         // so the load-more step-back only happens if nothing changed page meanwhile. For example,
         // a failed load-more for page 3 sets page back to 2, but if a refresh set page to 1
         // first, page stays 1.
         final int requestPage = page;
         // All values are sent as strings, and the page size is fixed at 10 to match how load-more
         // advances one page at a time.
         XHttp.get("/v1/work/audit")
                         .params("pageNum", String.valueOf(page))
                         .params("pageSize", "10")
                         .params("status", String.valueOf(positionType))
                         .params("beginTime", beginTime)
                         .params("endTime", endTime)
                         .params("deptId", deptId)
                         .execute(new SimpleCallBack<AuditBean>() {

                             @Override
                             public void onSuccess(AuditBean response) {
                                 if (response !=null){
                                     // Branches on page at response time, not requestPage. Any
                                     // page above 1 appends. Page 1 replaces the rows, and an
                                     // empty page-1 list shows tvNoData while clearing the
                                     // adapter.
                                     if (page >1){
                                         mNewsAdapter.loadMore(response.getData());
                                     }else{
                                         if (response.getData().size()==0){
                                             tvNoData.setVisibility(View.VISIBLE);
                                         }else{
                                             tvNoData.setVisibility(View.GONE);
                                         }
                                         mNewsAdapter.refresh(response.getData());
                                     }
                                 }
                             }

                             @Override
                             public void onError(ApiException e) {
                                 // Shows the error message. The list keeps its current rows.
                                 ToastUtils.showShort(e.getMessage());
                                 if (requestPage > 1 && page == requestPage) {
                                     page--;
                                 }
                             }
                         });
     }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object message) {
        // Every posted object reaches this main-thread handler, and both tab instances receive it.
        // A filter event resets to page 1 and always overwrites beginTime and endTime. deptId
        // changes only when the new value is non-empty, so a blank department keeps the previous
        // one. The "dataRefresh" string reloads page 1 with the current filters.
        if (message instanceof EventShenHeBean) {
            EventShenHeBean eventShenHeBean = (EventShenHeBean) message;
            page=1;
            beginTime =eventShenHeBean.getBeginTime();
            if (!TextUtils.isEmpty(eventShenHeBean.getDeptId())){
                deptId = eventShenHeBean.getDeptId();
            }
            endTime =eventShenHeBean.getEndTime();
            getListData();
        }else if (message.equals("dataRefresh")){
            page=1;
            getListData();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters here because initViews registers again when the view is recreated.
        EventBus.getDefault().unregister(this);
    }

}
