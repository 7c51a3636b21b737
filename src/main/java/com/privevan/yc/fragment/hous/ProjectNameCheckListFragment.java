/*
 * Shows a paged, searchable list of projects fetched from "/v1/building/options" and hands the
 * picked one back to the page that opened it. initViews fills the search box from the "searchName"
 * argument, attaches the adapter to the shared list and loads page one. The search box,
 * pull-to-refresh and load-more each set mPage and query and then call getListData, which reads
 * both when it builds the request and reads mPage again when the reply arrives. On success page
 * one replaces the list and toggles the empty view, while later pages append. Tapping a row
 * returns its id and name under RESULT_CODE and pops the fragment.
 */
package com.privevan.yc.fragment.hous;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.privevan.yc.R;
import com.privevan.yc.adapter.entity.ProjectNameCheckBean;
import com.privevan.yc.click_item.OnItemClick;
import com.privevan.yc.core.BaseFragment;
import com.privevan.yc.fragment.hous.adapter.ProjectAdapter;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目名称选择列表
 */
@Page(name = "项目名称")
public class ProjectNameCheckListFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.llNodata)
    LinearLayout llNodata;
    @BindView(R.id.etSearch)
    EditText etSearch;

    /**
     * One-based page index. The callback in getListData reads it again when the reply arrives to
     * choose between replacing and appending.
     */
    private int mPage = 1;
    public static final int RESULT_CODE = 1;
    /**
     * The same list object is given to ProjectAdapter and read by position in the click handler.
     * It is only cleared and refilled, never reassigned.
     */
    private List<ProjectNameCheckBean> list = new ArrayList<>();
    private ProjectAdapter adapter;
    /**
     * Sent as the "name" filter. It starts empty, may be replaced by the "searchName" argument,
     * and goes back to "" when the box is cleared.
     */
    private String query = "";

    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar = super.initTitle().setImmersive(true);
        titleBar.setBackgroundColor(getResources().getColor(R.color.white));
        titleBar.setTitle("选择项目");
        titleBar.setTitleColor(getResources().getColor(R.color.app_text_color));
        titleBar.setHeight(DensityUtils.dp2px(40));
        titleBar.setLeftImageResource(R.mipmap.black_back);
        return titleBar;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_project_name;
    }

    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            query = bundle.getString("searchName");
        }
        if (!TextUtils.isEmpty(query)) {
            etSearch.setText(query);
            // Puts the cursor after the prefilled text.
            etSearch.setSelection(query.length());
        }
        adapter = new ProjectAdapter(list);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setAdapter(adapter);
        adapter.setOnClickListener(new OnItemClick() {
            @Override
            public void onClickListener(int position) {
                Intent intent = new Intent();
                // position indexes the list the adapter shows, so the id and name come from the
                // tapped row. The caller receives "buildingId" and "projectName" with RESULT_CODE
                // 1.
                intent.putExtra("buildingId", list.get(position).getId());
                intent.putExtra("projectName", list.get(position).getName());
                setFragmentResult(RESULT_CODE,intent);
                popToBack();
            }
        });
        // The first load uses page 1 and the prefilled query, if there is one.
        getListData();                                                                  
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing does not search. Only an emptied box reloads, and it drops the filter and
                // resets to page 1 so the unfiltered list comes back.
                if (TextUtils.isEmpty(s.toString())) {
                    query = "";
                    mPage = 1;
                    getListData();
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The input is trimmed, so text made only of spaces counts as blank: it shows
                    // a toast and keeps the current results.
                    query = etSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(query)) {
                        ToastUtils.showShort("请输入项目名称");
                    } else {
                        mPage = 1;
                        getListData();
                    }
                    // Returning true consumes the search action. Other actions return false and
                    // are handled as usual.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initListeners() {
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getListData();
            // finishRefresh is called right after the request starts, not when the reply arrives.
            refreshLayout.finishRefresh();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // mPage is advanced before the request and is rolled back in onError, so the next
            // load asks for the same page again.
            mPage++;
            getListData();
            refreshLayout.finishLoadMore();
        });
    }

    /**
     * Requests page mPage with 30 rows. For example, after a refresh shows 30 rows, load-more sets
     * mPage to 2 and the reply is appended, giving 60 rows.
     */
    private void getListData() {
        XHttp.get("/v1/building/options").params("pageNum", String.valueOf(mPage))
                .params("pageSize", 30).params("name", query)
                .execute(new SimpleCallBack<List<ProjectNameCheckBean>>() {
                    @Override
                    public void onSuccess(List<ProjectNameCheckBean> response) {
                        // Only page one updates the empty view, so an empty later page just
                        // appends nothing.
                        if (mPage == 1) {
                            if (response.size() == 0) {
                                llNodata.setVisibility(View.VISIBLE);
                            } else {
                                llNodata.setVisibility(View.GONE);
                            }
                            list.clear();
                            list.addAll(response);
                        } else {
                            list.addAll(response);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showShort(e.getMessage());
                        // A failed first page leaves both the list and mPage at 1.
                        if (mPage > 1) {
                            mPage--;
                        }
                    }
                });
    }
}
