/*
 * Lists news items for one building, ten per page, from "/v1/building/dynamic/list". A vlayout
 * DelegateAdapter holds a single placeholder-capable list adapter. initViews reads the building id
 * from the "id" argument. setRecycler then builds the adapter and issues the first request, and
 * initRefresh wires pull-to-refresh, which returns to page 1, and load-more, which moves to the
 * next page. getListData checks page when the reply arrives: page 1 replaces the adapter contents
 * through refresh, and later pages append through loadMore. Tapping a card opens WebViewActivity
 * with that item's id.
 */
package com.privevan.yc.fragment.hous;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quavetia.frame.widget.image.SnImageView;
import com.privevan.yc.R;
import com.privevan.yc.activity.WebViewActivity;
import com.privevan.yc.adapter.base.broccoli.BroccoliSimpleDelegateAdapter;
import com.privevan.yc.core.BaseFragment;
import com.privevan.yc.core.http.entity.BuildingDynamicBean;
import com.privevan.yc.utils.DateUtils;
import com.quavetia.frame.utils.recyclerview.itemdecoration.LinearCouresDecoration;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import me.samlss.broccoli.Broccoli;

/**
 * 最新动态
 */
@Page(name = "最新动态")
public class RecentNewsFragment extends BaseFragment {
    @BindView(R.id.fragm_recennews_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The only section of the DelegateAdapter. It is filled by refresh for page 1 and by loadMore
     * for later pages.
     */
    private BroccoliSimpleDelegateAdapter<BuildingDynamicBean.DataBean> mNewsAdapter;
    /**
     * Set once from the "id" argument and sent as "buildId" on every request.
     */
    private String buildingId;
    /**
     * One-based page index shared by the refresh listeners and the response callback.
     */
    private int page = 1;

    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar = super.initTitle().setImmersive(true);
        titleBar.setBackgroundColor(getResources().getColor(R.color.white));
        titleBar.setTitle("动态列表");
        titleBar.setTitleColor(getResources().getColor(R.color.app_text_color));
        titleBar.setTitleSize(DensityUtils.sp2px(17));
        titleBar.setHeight(DensityUtils.dp2px(40));
        titleBar.setLeftImageResource(R.mipmap.black_back);
        return titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recennews_layout;
    }

    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        // The bundle is used without a null check, so this page needs arguments that carry an "id"
        // string.
        buildingId = bundle.getString("id");
        setRecycler();
        initRefresh();
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getListData();
                // finishRefresh runs as soon as the request is started, so the spinner stops
                // before any data arrives.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is incremented before the request and rolled back after an error, so the
                // next load-more asks for the same page again.
                page++;
                getListData();
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void setRecycler() {
        mNewsAdapter = new BroccoliSimpleDelegateAdapter<BuildingDynamicBean.DataBean>(R.layout.adapter_recentnews_list_item, new LinearLayoutHelper()) {
            @Override
            protected void onBindData(RecyclerViewHolder holder, BuildingDynamicBean.DataBean model, int position) {
                // A null model leaves the row unbound.
                if (model != null) {
                    SnImageView snImageView = holder.getView(R.id.recnew_icon);
                    // The image URL is the stored image path prefixed with a fixed host.
                    Glide.with(getContext()).load("http://img.example/" + model.getImg()).into(snImageView);
                    holder.text(R.id.recnew_title, model.getTitle());
                    holder.text(R.id.recnew_intro, model.getContent());
                    String createTime = model.getCreateTime();
                    // The time label is set only when createTime is present. DateUtils.getDateTime
                    // first parses it into a long, and getTimeTypeTask then formats that value.
                    if (!TextUtils.isEmpty(createTime)) {
                        long dateTime = DateUtils.getDateTime(createTime);
                        String timeTypeTask = DateUtils.getTimeTypeTask(dateTime);
                        holder.text(R.id.recnew_time, timeTypeTask);
                    }
                    // The listener captures this row's model, so the opened page gets the tapped
                    // item's id.
                    holder.click(R.id.recnew_cardview, v -> {
                        startActivity(new Intent(getContext(), WebViewActivity.class).putExtra("id", model.getId()));
                    });
                }
            }

            @Override
            protected void onBindBroccoli(RecyclerViewHolder holder, Broccoli broccoli) {
                // The placeholders cover the same four views that onBindData fills.
                broccoli.addPlaceholders(holder.findView(R.id.recnew_icon), holder.findView(R.id.recnew_title),
                        holder.findView(R.id.recnew_intro), holder.findView(R.id.recnew_time));
            }
        };

        final VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getContext());
        mRecycler.setLayoutManager(virtualLayoutManager);
        // Adds a divider of 1 dp between rows.
        mRecycler.addItemDecoration(new LinearCouresDecoration(DensityUtils.dp2px(1)));

        // A dedicated pool that keeps up to 10 spare views for view type 0.
        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecycler.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);

        // The DelegateAdapter must share the VirtualLayoutManager so the section is laid out by
        // its LinearLayoutHelper.
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.addAdapter(mNewsAdapter);
        mRecycler.setAdapter(delegateAdapter);
        // The first load runs with page 1, before the refresh listeners are attached.
        getListData();
    }

    /**
     * Requests 10 items per page. For example, after two load-mores page is 3 and items 21 to 30
     * are appended.
     */
    private void getListData() {
        XHttp.get("/v1/building/dynamic/list").params("pageNum", page).params("pageSize", 10).params("buildId", buildingId)
                .execute(new SimpleCallBack<BuildingDynamicBean>() {
                    @Override
                    public void onSuccess(BuildingDynamicBean response) {
                        // A null response changes nothing on screen.
                        if (response != null) {
                            // The choice uses page as it is when the reply arrives, not when the
                            // request was sent.
                            if (page > 1) {
                                mNewsAdapter.loadMore(response.getData());
                            } else {
                                mNewsAdapter.refresh(response.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showShort(e.getMessage());
                        if (page > 1) {
                            page--;
                        }
                    }
                });
    }
}
