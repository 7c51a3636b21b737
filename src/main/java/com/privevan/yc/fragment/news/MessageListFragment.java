/*
 * Shows the first app message as a one-line preview on the message hub and routes taps from its
 * rows. initViews attaches the refresh header, calls getData once, and wires the notice row to
 * NoticeListFragment and the house row to a "coming soon" toast; pull-to-refresh calls getData
 * again. getData asks the message page endpoint for page 1 with a page size of 1, so a reply holds
 * at most one record. That record's content fills tvTitle, and an empty reply hides tvTitle.
 */
package com.privevan.yc.fragment.news;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.privevan.yc.R;
import com.privevan.yc.core.BaseFragment;
import com.privevan.yc.core.http.entity.MessageDetailBean;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.GetRequest;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.List;

/**
 * 消息
 */
@Page(name = "消息")
public class MessageListFragment extends BaseFragment {
    @BindView(R.id.smartRefre)
    SmartRefreshLayout smartRefre;//刷新控件
    @BindView(R.id.ll_dynamicNo)
    LinearLayout ll_dynamicNo;//通知
    @BindView(R.id.llHouse)
    LinearLayout llHouse;//房子
    /**
     * Preview line, visible only while the latest getData reply carried at least one record.
     */
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @Override
    protected TitleBar initTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }


    @Override
    protected void initViews() {
        ClassicsHeader mClassicsHeader = new ClassicsHeader(getContext());
        // The classic header is attached before the refresh listener below, so every pull shows
        // it.
        smartRefre.setRefreshHeader(mClassicsHeader);
        getData();
        ll_dynamicNo.setOnClickListener(v -> {
            openNewPage(NoticeListFragment.class);
        });
        smartRefre.setOnRefreshListener(refreshLayout -> {
            //刷新代码
            getData();
            // finishRefresh runs right after the request is issued, so the header closes without
            // waiting for the reply that updates tvTitle.
            refreshLayout.finishRefresh();//结束刷新
        });
        //点击房子
        llHouse.setOnClickListener(v -> {
            ToastUtils.showShort("敬请期待");
        });
    }

    private void getData() {
        GetRequest getRequest = XHttp.get("v1/message/page");
        getRequest.params("pageNum", "1");
        // A page size of 1 limits the reply to the single record the preview displays.
        getRequest.params("pageSize", "1");
        getRequest.params("sendType", "app");
        getRequest.execute(new SimpleCallBack<MessageDetailBean>() {
            @Override
            public void onSuccess(MessageDetailBean response) throws Throwable {
                List<MessageDetailBean.MessageListBean> list = response.getRecords();
                // An empty records list hides the preview line, so text from an earlier reply does
                // not stay on screen.
                if (list.size() > 0) {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText(list.get(0).getContent());
                } else {
                    tvTitle.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort(e.getMessage());
            }
        });
    }

}
