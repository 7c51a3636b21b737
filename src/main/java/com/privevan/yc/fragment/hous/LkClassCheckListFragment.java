/*
 * Lets the user pick one customer from their own list and hands it back to the previous page.
 * getListData fetches /v1/customer/self filtered by searchValue. The adapter's item clicks mark a
 * single entry as selected and record its index, and the title bar's 确定 action posts that entry on
 * the default EventBus and pops the page. A search runs on the keyboard's search action or when
 * the box is cleared, and pull-to-refresh reloads; mPage decides whether a response replaces the
 * list or is appended to it.
 */
package com.privevan.yc.fragment.hous;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.privevan.yc.R;
import com.privevan.yc.adapter.entity.BatchClassCheckBean;
import com.privevan.yc.click_item.OnItemClick;
import com.privevan.yc.core.BaseFragment;
import com.privevan.yc.fragment.hous.adapter.CustomerWayAdapter;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.GetRequest;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Page(name = "选择客源")
public class LkClassCheckListFragment extends BaseFragment {
  @BindView(R.id.etSearch)
  EditText etSearch;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;

  /**
   * Built over the same list instance that getListData fills, so changes reach the screen only
   * through the notifyDataSetChanged calls that follow each change.
   */
  private CustomerWayAdapter adapter;
  private int mPage = 1;
  private List<BatchClassCheckBean> list = new ArrayList<>();
  /**
   * Sent as the searchValue parameter of every request; it stays empty until a non-blank search is
   * submitted.
   */
  private String searchValue = "";
  /**
   * -1 means nothing is chosen yet. Otherwise it is an index into list. A reload that replaces
   * list resets this index to -1.
   */
  private int currentPosition = -1;

  @Override
  protected TitleBar initTitle() {
    TitleBar titleBar = super.initTitle().setImmersive(true);
    titleBar.setBackgroundColor(Color.WHITE);
    titleBar.setTitle("选择客源");
    titleBar.setTitleColor(getResources().getColor(R.color.app_text_color));
    titleBar.setHeight(DensityUtils.dp2px(40));

    titleBar.setLeftImageResource(R.mipmap.black_back);
    titleBar.setActionTextColor(getResources().getColor(R.color.app_green_color));
    titleBar.addAction(new TitleBar.TextAction("确定") {
      @Override
      public void performAction(View view) {
        // Confirm refuses with a toast until a row has been tapped, and again after a first-page
        // reload has dropped the choice.
        if (currentPosition == -1) {
          ToastUtils.showShort("请选择一个客源");
        } else {
          BatchClassCheckBean batchClassCheckBean = list.get(currentPosition);
          // The chosen bean itself is posted, so the subscriber receives the very object the list
          // holds, with its select flag set.
          EventBus.getDefault().post(batchClassCheckBean);
          popToBack();
        }
      }
    });
    return titleBar;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_project_name;
  }

  @Override
  protected void initViews() {
    etSearch.setHint("请输入客户姓名、手机号");

    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    adapter = new CustomerWayAdapter(list);
    recyclerView.setAdapter(adapter);
    adapter.setOnClickListener(new OnItemClick() {
      @Override
      public void onClickListener(int position) {
        // Exactly one row ends up selected: every flag is cleared before the tapped one is set,
        // and the whole list is redrawn so the previously selected row loses its mark.
        currentPosition = position;
        for (BatchClassCheckBean batchClassCheckBean : list) {
          batchClassCheckBean.setSelect(false);
        }
        list.get(position).setSelect(true);
        adapter.notifyDataSetChanged();
      }
    });

    getListData();
  }

  @Override
  protected void initListeners() {
    refreshLayout.setEnableLoadMore(false);
    // Refresh sets mPage to 1 so the response replaces the list; finishRefresh is called right
    // away, before the request returns, so the spinner stops regardless of the network result.
    refreshLayout.setOnRefreshListener(refreshLayout -> {
      mPage = 1;
      getListData();
      refreshLayout.finishRefresh();
    });
    refreshLayout.setOnLoadMoreListener(refreshLayout -> {
      mPage++;
      getListData();
      refreshLayout.finishLoadMore();
    });

    etSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Clearing the box resets the filter and reloads at once, without waiting for the search
        // key; typing text alone triggers no request.
        if (TextUtils.isEmpty(s.toString())) {
          searchValue = "";
          getListData();
        }
      }
    });

    etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The search action is consumed by returning true. A blank or whitespace-only query, such
        // as "  ", trims to empty, leaves the filter empty and shows a hint instead of making a
        // request.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          searchValue = etSearch.getText().toString().trim();
          if (TextUtils.isEmpty(searchValue)) {
            ToastUtils.showShort("请输入客户姓名、手机号");
          } else {
            getListData();
          }
          return true;
        }
        return false;
      }
    });

  }

  private void getListData() {
    ((GetRequest) XHttp.get("/v1/customer/self")
        .params("searchValue", searchValue))
        .execute(new SimpleCallBack<List<BatchClassCheckBean>>() {
          @Override
          public void onStart() {
            super.onStart();
          }

          @Override
          public void onError(ApiException e) {
            ToastUtils.showShort(e.getMessage());
          }

          @Override
          public void onSuccess(List<BatchClassCheckBean> data) {
            // For example, with three rows and row 2 selected, a page-1 response of five rows
            // leaves nothing selected. A later page of five instead makes eight rows with row 2
            // still chosen, because appending keeps existing rows at their indices.
            if (mPage == 1) {
              currentPosition = -1;
              list.clear();
              list.addAll(data);
              adapter.notifyDataSetChanged();
            } else {
              list.addAll(data);
              adapter.notifyDataSetChanged();
            }
          }
        });
  }

}
