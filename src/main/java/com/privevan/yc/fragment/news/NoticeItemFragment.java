/*
 * Lists two fixed notice categories, new property listings and client updates, each as an icon row
 * that opens MessageListFragment when tapped. initViews builds a Broccoli placeholder adapter
 * inside a DelegateAdapter on a VirtualLayoutManager. It then creates the two NoticeTabBean
 * entries locally with null content and passes them to the adapter through loadMore. No request,
 * refresh or paging is involved, and initListeners adds nothing.
 */
package com.privevan.yc.fragment.news;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.quavetia.frame.widget.image.SnImageView;
import com.privevan.yc.R;
import com.privevan.yc.adapter.base.broccoli.BroccoliSimpleDelegateAdapter;
import com.privevan.yc.core.BaseFragment;
import com.privevan.yc.core.http.entity.NoticeTabBean;
import com.quavetia.frame.utils.recyclerview.itemdecoration.LinearCouresDecoration;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;
import java.util.List;

import me.samlss.broccoli.Broccoli;

/**
 * 通知项
 */
@Page(name = "通知项")
public class NoticeItemFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecycler;
    /**
     * Created in initViews; its only data is the two local entries passed through loadMore.
     */
    private BroccoliSimpleDelegateAdapter mNewsAdapter;
    @Override
    protected TitleBar initTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_prossenger;
    }

    @Override
    protected void initViews() {
        // No initial list is given to the constructor, so rows come only from the loadMore call at
        // the end of initViews.
        mNewsAdapter = new BroccoliSimpleDelegateAdapter<NoticeTabBean>(R.layout.adapter_notice_item, new LinearLayoutHelper()) {
            @Override
            protected void onBindData(RecyclerViewHolder holder, NoticeTabBean model, int position) {
                if (model != null) {
                    // The bean holds a drawable resource id, which is applied directly to the icon
                    // view.
                    SnImageView messageIcon = (SnImageView) holder.getView(R.id.message_icon);
                    messageIcon.setImageResource(model.getIcon());
                    holder.text(R.id.message_title, model.getTitle());
                    // Both entries created below pass null as content.
                    holder.text(R.id.message_content, model.getContent());
                    // Every row, whatever its category, opens the same MessageListFragment page.
                    holder.click(R.id.message_item, v -> {
                        openNewPage(MessageListFragment.class);
                    });

                }
            }

            @Override
            protected void onBindBroccoli(RecyclerViewHolder holder, Broccoli broccoli) {
                // Icon, title and content are the views covered by placeholder blocks in the
                // skeleton state.
                broccoli.addPlaceholders(holder.findView(R.id.message_icon),
                        holder.findView(R.id.message_title), holder.findView(R.id.message_content));
            }
        };


        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getContext());
        mRecycler.setLayoutManager(virtualLayoutManager);
        mRecycler.addItemDecoration(new LinearCouresDecoration(DensityUtils.dp2px(1)));
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecycler.setRecycledViewPool(viewPool);
        // Up to 10 recycled views of view type 0 are kept in this page's own pool.
        viewPool.setMaxRecycledViews(0, 10);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.addAdapter(mNewsAdapter);
        mRecycler.setAdapter(delegateAdapter);
        List<NoticeTabBean> listDatas = new ArrayList<>();
        // Constructor order is icon resource, title, content; content is left null for both
        // categories.
        NoticeTabBean data = new NoticeTabBean(R.mipmap.ic_building_notice,"新楼盘上架通知",null);
        NoticeTabBean data2 = new NoticeTabBean(R.mipmap.ic_customer_notice,"客源动态通知",null);
        listDatas.add(data);
        listDatas.add(data2);
        // This is the only call that feeds the adapter, so the list always shows exactly these two
        // rows.
        mNewsAdapter.loadMore(listDatas);
    }

    /**
     * Nothing is registered here; rows carry their own click handlers from onBindData.
     */
    @Override
    protected void initListeners() {

    }
}
