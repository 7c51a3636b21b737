/*
 * Lists the user's collected buildings in pages of 10 and lets them open or remove one. getData
 * loads the current page and either replaces the list, for page 1, or appends to it, for later
 * pages. The pull-to-refresh, load-more and remove actions all work by setting the shared page
 * counter and calling getData again. Each row binds its text fields, a grid of tags, a click that
 * opens the building detail page and a delete button. Broccoli placeholders are registered on the
 * same four text views that onBindData fills.
 */
package com.privevan.yc.fragment.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.privevan.yc.R;
import com.privevan.yc.adapter.base.broccoli.BroccoliSimpleDelegateAdapter;
import com.privevan.yc.core.BaseFragment;
import com.privevan.yc.core.http.entity.CollectBuildingListBean;
import com.privevan.yc.fragment.hous.HousDetailFragment;
import com.privevan.yc.fragment.hous.adapter.HomeTagAdapter;
import com.privevan.yc.utils.StringTool;
import com.privevan.yc.utils.mmkv.UserInfoUtils;
import com.quavetia.frame.utils.recyclerview.itemdecoration.LinearCouresDecoration;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.Arrays;
import java.util.List;

import me.samlss.broccoli.Broccoli;

/**
 * 我的收藏
 */
@Page(name = "我的收藏")
public class MyCollectionFragment extends BaseFragment {
    @BindView(R.id.fragm_recennews_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.empty_layout)
    View empty_layout;//  空页面
    @BindView(R.id.empty_icon)
    ImageView empty_icon;
    @BindView(R.id.empty_text)
    TextView empty_text;//  暂无数据
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * One-based page number shared by refresh, load-more and offCollect; getData reads it both for
     * the request and to choose between appending and replacing.
     */
    private int page = 1;
    private BroccoliSimpleDelegateAdapter mNewsAdapter;

    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar = super.initTitle().setImmersive(true);
        titleBar.setBackgroundColor(getResources().getColor(R.color.color_f9));
        titleBar.setTitle("我的收藏");
        titleBar.setTitleColor(getResources().getColor(R.color.app_text_color));
        titleBar.setTitleSize(DensityUtils.sp2px(17));
        titleBar.setHeight(DensityUtils.dp2px(40));
        titleBar.setLeftImageResource(R.mipmap.black_back);
        return titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void initViews() {
        empty_icon.setImageResource(R.mipmap.collect_nodata);
        empty_text.setText("暂无收藏哦");

        // First load of page 1; the listeners below reuse the same method, so a refresh or removal
        // follows the same path as this initial load.
        getData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from the first page, so getData replaces the list
                // instead of appending to it.
                page = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request and is rolled back on error, so a
                // failed load-more retries that page on the next try.
                page++;
                getData();
            }
        });

        // The only content adapter; it is wrapped by the DelegateAdapter below, and getData feeds
        // it through refresh or loadMore.
        mNewsAdapter = new BroccoliSimpleDelegateAdapter<CollectBuildingListBean.CollectBuildingBean>(R.layout.adapter_my_collection_item, new LinearLayoutHelper()) {
            @Override
            protected void onBindData(RecyclerViewHolder holder, CollectBuildingListBean.CollectBuildingBean model, int position) {
                if (model != null) {
                    // The nickname line shows the alias, but falls back to the building name when
                    // StringTool.isEmptyNull reports the alias as empty, so the line is never just
                    // the prefix.
                    holder.text(R.id.tv_nickname, "别名：" + (StringTool.isEmptyNull(model.getAlias()) ? model.getName() : model.getAlias()));
                    holder.text(R.id.tv_title, model.getName());
                    holder.text(R.id.tv_address, getAddress(model));
                    holder.text(R.id.tv_price, String.valueOf(model.getUnitPrice()));

                    RecyclerView recyclerViewTag = holder.findViewById(R.id.recyclerViewTag);
                    // The tag ids arrive as one comma-separated string; they are split and passed
                    // with the "yc_building_tag" key to UserInfoUtils, and the returned strings
                    // fill this row's tag grid.
                    List<String> listTag = UserInfoUtils.getKeyDataContentList("yc_building_tag", Arrays.asList(model.getTagIds().split(",")));

                    // Each bind sets a new 4-column grid and a new adapter on the nested list, so
                    // a recycled row never keeps the tags of an earlier item.
                    recyclerViewTag.setLayoutManager(new GridLayoutManager(getContext(), 4));
                    HomeTagAdapter adapter = new HomeTagAdapter(listTag);
                    recyclerViewTag.setAdapter(adapter);
                    holder.click(R.id.card_view, v -> {
                        openNewPage(HousDetailFragment.class, "id", model.getId());
                    });
                    // The remove button does not delete the row locally; offCollect reloads page 1
                    // once the server call succeeds.
                    holder.click(R.id.btnDelete, v -> {
                        //修改收藏状态
                        offCollect(model.getId());
                    });
                }
            }

            @Override
            protected void onBindBroccoli(RecyclerViewHolder holder, Broccoli broccoli) {
                // These four views are exactly the text fields that onBindData sets, so each
                // placeholder covers a field that gets real content later.
                broccoli.addPlaceholders(
                        holder.findView(R.id.tv_nickname)
                        , holder.findView(R.id.tv_title)
                        , holder.findView(R.id.tv_address)
                        , holder.findView(R.id.tv_price)
                );
            }
        };
        // The same VirtualLayoutManager must be given to both the RecyclerView and the
        // DelegateAdapter, because the delegate lays out its sub-adapters through it.
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getContext());
        mRecycler.setLayoutManager(virtualLayoutManager);
        mRecycler.addItemDecoration(new LinearCouresDecoration(DensityUtils.dp2px(1)));
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecycler.setRecycledViewPool(viewPool);
        // Keeps up to 10 recycled views for view type 0 in this list's own pool.
        viewPool.setMaxRecycledViews(0, 10);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.addAdapter(mNewsAdapter);
        mRecycler.setAdapter(delegateAdapter);
    }

    /**
     * Builds the one-line summary under the title. For example, propertyType 1, region "A", rooms
     * 2 to 3 and areas 80 to 120 give "住宅 | A | 2-3居 80-120建面". Any propertyType other than 1 is
     * shown as 写字楼.
     */
    private String getAddress(CollectBuildingListBean.CollectBuildingBean model) {
        StringBuffer sb = new StringBuffer();
        sb.append(model.getPropertyType() == 1 ? "住宅" : "写字楼");
        sb.append(" | ");
        sb.append(model.getBelongRegionName());
        sb.append(" | ");
        sb.append(model.getMinRoom());
        sb.append("-");
        sb.append(model.getMaxRoom());
        sb.append("居");
        sb.append(" ");
        sb.append(model.getMinArea());
        sb.append("-");
        sb.append(model.getMaxArea());
        sb.append("建面");
        return sb.toString();
    }

    /**
     * Posts the building id to the collect endpoint; on success it resets to page 1 and reloads,
     * so the list shows the server's state after the change.
     */
    private void offCollect(String id) {
        XHttp.post("/v1/collect/building")
                .params("buildingId", id)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        ToastUtils.showShort("取消成功");
                        page = 1;
                        getData();
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }

    /**
     * Requests the page held in page with a fixed page size of 10; the page value also decides how
     * onSuccess applies the result.
     */
    private void getData() {
        XHttp.get("/v1/collect/building/list")
                .params("pageNum", String.valueOf(page))
                .params("pageSize", 10)
                .execute(new SimpleCallBack<CollectBuildingListBean>() {
                    @Override
                    public void onSuccess(CollectBuildingListBean response) {
                        if (response != null) {
                            List<CollectBuildingListBean.CollectBuildingBean> data = response.getData();
                            // Later pages are appended and end the load-more indicator; page 1
                            // replaces the whole list and ends the refresh indicator.
                            if (page > 1) {
                                mNewsAdapter.loadMore(data);
                                refreshLayout.finishLoadMore();
                            } else {
                                // The empty view is decided only from the first page, so an empty
                                // later page leaves the current list and the view as they are.
                                if (data.size() == 0) {
                                    empty_layout.setVisibility(View.VISIBLE);
                                } else {
                                    empty_layout.setVisibility(View.GONE);
                                }
                                mNewsAdapter.refresh(data);
                                refreshLayout.finishRefresh();
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Any error shows the empty view, even when earlier pages are already
                        // listed, and finishes the refresh or load-more indicator.
                        ToastUtils.showShort(e.getMessage());
                        empty_layout.setVisibility(View.VISIBLE);
                        // Rolling back keeps page equal to the last page that loaded; for example,
                        // a failed attempt to load page 3 leaves page at 2.
                        if (page > 1) {
                            page--;
                            refreshLayout.finishLoadMore();
                        } else {
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }
}
