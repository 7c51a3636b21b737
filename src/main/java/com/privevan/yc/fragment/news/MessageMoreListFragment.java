/*
 * Demo notice list that shows skeleton placeholders first, then fills and extends itself with
 * sample data from DemoDataProvider. initViews builds a Broccoli adapter over empty NewInfo items,
 * places it inside a DelegateAdapter on a VirtualLayoutManager, and refreshes it with empty items
 * so the placeholder shapes appear. initListeners wires pull-to-refresh to replace the items and
 * load-more to append them, each after a one-second delay. It then calls autoRefresh, so demo data
 * replaces the skeleton without user action. Each row shows its title, content with a yellow
 * details suffix, and opens the item's detail URL on tap.
 */
package com.privevan.yc.fragment.news;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.privevan.yc.R;
import com.privevan.yc.adapter.base.broccoli.BroccoliSimpleDelegateAdapter;
import com.privevan.yc.adapter.entity.NewInfo;
import com.privevan.yc.core.BaseFragment;
import com.privevan.yc.utils.DemoDataProvider;
import com.privevan.yc.utils.Utils;
import com.quavetia.frame.utils.recyclerview.itemdecoration.LinearCouresDecoration;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import me.samlss.broccoli.Broccoli;

@Page(name = "通知")
public class MessageMoreListFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecycler;
    /**
     * Created in initViews and fed by the delayed refresh and load-more tasks, which dereference
     * it when they run.
     */
    private BroccoliSimpleDelegateAdapter mNewsAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    @Override
    protected TitleBar initTitle() {
        // Takes the base class's title bar, makes it immersive, then restyles it with a white
        // background, black title, 40dp height and a dark back icon.
        TitleBar mTitleBar = super.initTitle().setImmersive(true);
        mTitleBar.setBackgroundColor(Color.WHITE);
        mTitleBar.setTitle("通知");
        mTitleBar.setTitleColor(R.color.black);
        mTitleBar.setHeight(DensityUtils.dp2px(40));
        mTitleBar.setLeftImageResource(R.mipmap.back_black);

        // The left text is forced visible next to the back icon.
        mTitleBar.getLeftText().setVisibility(View.VISIBLE);
        return mTitleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_prossenger;
    }

    @Override
    protected void initViews() {
        // Initial items come from getEmptyNewInfo, so the first rows are blank entries covered by
        // the placeholders from onBindBroccoli.
        mNewsAdapter = new BroccoliSimpleDelegateAdapter<NewInfo>(R.layout.adapter_messagemore_list_item, new LinearLayoutHelper(), DemoDataProvider.getEmptyNewInfo()) {
            @Override
            protected void onBindData(RecyclerViewHolder holder, NewInfo model, int position) {
                // A null model leaves the row's views unbound.
                if (model != null) {
                    holder.text(R.id.message_title, model.getTitle());
                    holder.text(R.id.message_time, "1213-1-3 12:31:23");
                    TextView contenText = holder.getView(R.id.message_content);
                    // Builds HTML for Html.fromHtml: the title in gray, followed by a yellow
                    // "查看详情>>" suffix.
                    String conStr = "<p><font color=\"#666666\">" + model.getTitle() + "</font><font color=\"#FEC005\">   查看详情>></font></p>";
                    contenText.setText(Html.fromHtml(conStr));

                    // A tap anywhere on the item opens the model's detail URL through Utils.goWeb.
                    holder.click(R.id.message_item, v -> {
                        Utils.goWeb(getContext(), model.getDetailUrl());
                    });
                }
            }

            @Override
            protected void onBindBroccoli(RecyclerViewHolder holder, Broccoli broccoli) {
                // These three views get placeholder blocks while a row is in the skeleton state.
                broccoli.addPlaceholders(holder.findView(R.id.message_time),
                        holder.findView(R.id.message_title), holder.findView(R.id.message_content));
            }
        };


        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getContext());
        mRecycler.setLayoutManager(virtualLayoutManager);
        // Draws a 1dp divider between rows.
        mRecycler.addItemDecoration(new LinearCouresDecoration(DensityUtils.dp2px(1)));
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecycler.setRecycledViewPool(viewPool);
        // Caps the pool at 10 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 10);
        // DelegateAdapter lets the VirtualLayoutManager lay out the single sub-adapter with its
        // LinearLayoutHelper.
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.addAdapter(mNewsAdapter);

        mRecycler.setAdapter(delegateAdapter);
        //设置请求到数据的骨架屏幕
        mNewsAdapter.refresh(DemoDataProvider.getEmptyNewInfo());

    }

    @Override
    protected void initListeners() {
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // The swap is posted on the layout view and runs 1000 ms later. finishRefresh sits
            // inside the same task, so the header closes only after the demo data is in.
            refreshLayout.getLayout().postDelayed(() -> {
                mNewsAdapter.refresh(DemoDataProvider.getDemoNewInfos());
                refreshLayout.finishRefresh();
            }, 1000);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.getLayout().postDelayed(() -> {
                // Load-more appends another batch of demo items rather than replacing them, then
                // closes the footer in the same delayed task.
                mNewsAdapter.loadMore(DemoDataProvider.getDemoNewInfos());
                refreshLayout.finishLoadMore();
            }, 1000);
        });
        // autoRefresh fires the refresh listener set above, so it must come after
        // setOnRefreshListener.
        refreshLayout.autoRefresh();

    }

}
