/*
 * Lists the companies related to the id passed in the arguments, fetched from
 * /v1/company/relation/{id}, and returns the tapped one to the previous page as a fragment result.
 * The list field is shared with ReportAdapter, so each response replaces its contents in place and
 * then notifies the adapter. The entry whose deptName equals the targetCompanyName argument is
 * marked checked. Tapping a row sends its deptId and deptName under RESULT_CODE and pops back.
 */
package com.privevan.yc.fragment.hous;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.privevan.yc.R;
import com.privevan.yc.adapter.entity.ProjectClassCheckBean;
import com.privevan.yc.click_item.OnItemClick;
import com.privevan.yc.core.BaseFragment;
import com.privevan.yc.fragment.hous.adapter.ReportAdapter;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;
import java.util.List;

@Page(name = "选择报备对象")
public class ProjectClassCheckListFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView mRecycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_layout)
    View empty_layout;
    private ReportAdapter adapter;
    /**
     * Backing list handed to ReportAdapter. It is cleared and refilled rather than replaced, so
     * the adapter keeps seeing the same object.
     */
    private List<ProjectClassCheckBean> list = new ArrayList<>();
    /**
     * Always 1: refresh resets it and load-more is disabled, so only the first 15 entries are ever
     * requested.
     */
    private int mPage = 1;
    /**
     * Company id taken from the arguments and appended to the request path.
     */
    private String id;
    /**
     * Name of the currently chosen company, used to pre-check the matching row.
     */
    private String targetCompanyName;
    /**
     * Result code the caller matches to read targetCompanyId and targetCompanyName from the
     * returned intent.
     */
    public final static int RESULT_CODE = 2;

    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar = super.initTitle().setImmersive(true);
        titleBar.setBackgroundColor(Color.WHITE);
        titleBar.setTitle("选择报备对象");
        titleBar.setTitleColor(R.color.app_text_color);
        titleBar.setHeight(DensityUtils.dp2px(40f));
        titleBar.setLeftImageResource(R.mipmap.black_back);
        return titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_prossenger;
    }

    @Override
    protected void initViews() {
        // A missing targetCompanyName only means that no row is pre-checked.
        id = getArguments().getString("id");
        targetCompanyName = getArguments().getString("targetCompanyName");
        adapter = new ReportAdapter(list);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setAdapter(adapter);
        adapter.setOnClickListener(new OnItemClick() {
            @Override
            public void onClickListener(int position) {
                Intent intent = new Intent();
                // position indexes list, which is also the adapter's data, so the tapped row maps
                // to the same bean.
                intent.putExtra("targetCompanyId", list.get(position).getDeptId());
                intent.putExtra("targetCompanyName", list.get(position).getDeptName());
                setFragmentResult(RESULT_CODE, intent);
                popToBack();
            }
        });
        getListData();
    }

    @Override
    protected void initListeners() {
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getListData();
            refreshLayout.finishRefresh();
        });
        // Only one page is ever fetched, so the load-more gesture is turned off.
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * 请求列表数据
     */
    private void getListData() {
        XHttp.get("/v1/company/relation/" + id)
                .params("pageNum", String.valueOf(mPage))
                .params("pageSize", "15")
                .execute(new SimpleCallBack<List<ProjectClassCheckBean>>() {
                    @Override
                    public void onSuccess(List<ProjectClassCheckBean> response) {
                        // The empty view is shown for an empty result and hidden again by a later
                        // non-empty one.
                        if (response.size() == 0) {
                            empty_layout.setVisibility(View.VISIBLE);
                        } else {
                            empty_layout.setVisibility(View.GONE);
                        }
                        list.clear();
                        list.addAll(response);
                        // Marks only the first entry whose deptName equals targetCompanyName and
                        // then stops. If several entries share that name, the later ones stay
                        // unchecked.
                        for (int i = 0; i < list.size(); i++) {
                            if (!TextUtils.isEmpty(targetCompanyName)) {
                                if (targetCompanyName.equals(list.get(i).getDeptName())) {
                                    list.get(i).setChecked(true);
                                    break;
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A failure only shows the error message and leaves the current list as it
                        // was.
                        ToastUtils.showShort(e.getMessage());

                    }
                });
    }

}
