/*
 * Paged list of app messages fetched from the message page endpoint, with pull-to-refresh,
 * load-more and an empty-state view. The page field is the shared state: refresh resets it to 1,
 * load-more advances it before calling getListData, and a failed later page steps it back.
 * getListData sends the current page with a page size of 10. A page-1 reply replaces the adapter's
 * data and toggles the empty layout, while replies for later pages are appended. Each row shows a
 * title, a formatted time and content with a highlighted suffix, and a tap opens
 * PassengerDetailActivity with the record's business id.
 */
package com.privevan.yc.fragment.news;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.privevan.yc.R;
import com.privevan.yc.activity.PassengerDetailActivity;
import com.privevan.yc.adapter.base.broccoli.BroccoliSimpleDelegateAdapter;
import com.privevan.yc.core.BaseFragment;
import com.privevan.yc.core.http.entity.MessageDetailBean;
import com.privevan.yc.utils.DateUtils;
import com.quavetia.frame.utils.recyclerview.itemdecoration.LinearCouresDecoration;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.GetRequest;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.List;

import me.samlss.broccoli.Broccoli;

/**
 * 通知列表页
 */
@Page(name = "通知列表")
public class NoticeListFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecycler;
    /**
     * Assigned in initViews and fed only from getListData's success callback.
     */
    private BroccoliSimpleDelegateAdapter mNewsAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Shown when page 1 returns no records or when any request fails.
     */
    @BindView(R.id.empty_layout)
    View empty_layout;//空布局
    @BindView(R.id.empty_icon)
    ImageView empty_icon;
    @BindView(R.id.empty_text)
    TextView empty_text;

    private TitleBar titleBar;
    /**
     * One-based page number sent as pageNum; onError only rolls it back while it is above 1, so
     * that rollback never takes it below 1.
     */
    private int page = 1;

    @Override
    protected TitleBar initTitle() {
        // Keeps the base title bar, made immersive and styled with a bold black 17sp title on
        // white, 40dp high.
        titleBar = super.initTitle().setImmersive(true);
        titleBar.setBackgroundColor(Color.WHITE);
        titleBar.setTitle("通知");
        titleBar.setTypeface(Typeface.DEFAULT_BOLD);
        titleBar.setTitleColor(Color.BLACK);
        titleBar.setTitleSize(DensityUtils.sp2px(17));
        titleBar.setHeight(DensityUtils.dp2px(40));
        titleBar.setLeftImageResource(R.mipmap.black_back);
        return titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notice;
    }

    @Override
    protected void initViews() {
        // The empty state always uses this icon and text; only its visibility changes later.
        empty_icon.setImageResource(R.mipmap.msg_nodata);
        empty_text.setText("暂无消息");
        // Refresh and load-more listeners are registered before the first fetch.
        initRefresh();
        // The first fetch runs with page still 1, so its reply takes the replace branch and sets
        // the empty layout.
        getListData();

        mNewsAdapter = new BroccoliSimpleDelegateAdapter<MessageDetailBean.MessageListBean>(R.layout.adapter_message_list_item, new LinearLayoutHelper()) {
            @Override
            protected void onBindData(RecyclerViewHolder holder, MessageDetailBean.MessageListBean model, int position) {
                if (model != null) {
                    holder.text(R.id.tvTitle, model.getTitle());//标题
                    String createTime = model.getCreateTime();
                    // tvTime is left untouched when createTime is empty.
                    if (!TextUtils.isEmpty(createTime)) {
                        // createTime is parsed into a timestamp by getDateTime and turned into
                        // display text by getTimeTypeTask.
                        long timeLong = DateUtils.getDateTime(createTime);
                        String tivetype = DateUtils.getTimeTypeTask(timeLong);
                        holder.text(R.id.tvTime, tivetype);//时间

                    }

                    SpannableStringBuilder spanable = new SpannableStringBuilder(model.getContent() + "查看详情>>");
                    // The appended "查看详情>>" is six characters, so the span from length minus 6 to
                    // length colors only that suffix yellow. For content "新房源", the text is 9
                    // characters long and the span covers 3 to 9. SPAN_EXCLUSIVE_EXCLUSIVE keeps
                    // text inserted at either edge out of the color.
                    spanable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_yellow_color)), (model.getContent() + "查看详情>>").length() - 6, (model.getContent() + "查看详情>>").length() + 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.text(R.id.tvContent, spanable);//内容
                    holder.click(R.id.message_item, v -> {
                        // The record's businessId is passed to PassengerDetailActivity under the
                        // "id" extra.
                        ActivityUtils.startActivity(PassengerDetailActivity.class, "id", model.getBusinessId());
                    });

                }
            }

            @Override
            protected void onBindBroccoli(RecyclerViewHolder holder, Broccoli broccoli) {
                broccoli.addPlaceholders(holder.findView(R.id.tvTitle),
                        holder.findView(R.id.tvTime), holder.findView(R.id.tvContent));
            }
        };


        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getContext());
        mRecycler.setLayoutManager(virtualLayoutManager);
        mRecycler.addItemDecoration(new LinearCouresDecoration(DensityUtils.dp2px(1)));
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecycler.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.addAdapter(mNewsAdapter);
        mRecycler.setAdapter(delegateAdapter);


    }

    private void getListData() {
        GetRequest getRequest = XHttp.get("/v1/message/page");
        getRequest.params("pageNum", String.valueOf(page));
        // Each page asks for 10 records.
        getRequest.params("pageSize", 10);
        getRequest.params("sendType", "app");
        getRequest.execute(new SimpleCallBack<MessageDetailBean>() {
            @Override
            public void onSuccess(MessageDetailBean response) {
                if (response != null) {
                    List<MessageDetailBean.MessageListBean> list = response.getRecords();
                    // A page above 1 means load-more, so records are appended and empty_layout
                    // keeps its current visibility.
                    if (page > 1) {
                        mNewsAdapter.loadMore(list);
                    } else {
                        // A page-1 reply decides the empty state: no records shows empty_layout,
                        // any records hide it, and the list is then replaced.
                        if (list.size() == 0) {
                            empty_layout.setVisibility(View.VISIBLE);
                        } else {
                            empty_layout.setVisibility(View.GONE);
                        }
                        mNewsAdapter.refresh(list);
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                // Any failure shows the empty layout and a toast with the error message, whatever
                // the page.
                empty_layout.setVisibility(View.VISIBLE);
                ToastUtils.showShort(e.getMessage());
                // Undoes the load-more increment so the next load-more asks for the same page
                // again; for example, a failure on page 3 sets page to 2, and the next load
                // requests 3.
                if (page > 1) {
                    page--;
                }

            }
        });
    }

    /**
     * 初始化刷新
     */
    protected void initRefresh() {
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Page is reset before fetching so the reply takes the replace branch.
            page = 1;
            getListData();//刷新代码
            // finishRefresh runs as soon as the request is issued, not when the reply arrives.
            refreshLayout.finishRefresh();//结束刷新
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request, and rolled back if that request fails.
            page += 1;
            getListData();
            // The footer is closed right after the request is issued; appending happens later in
            // the success callback.
            refreshLayout.finishLoadMore();
        });
    }

}
