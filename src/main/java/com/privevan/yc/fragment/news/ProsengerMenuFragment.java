/*
 * Shows a paged, filterable list of customer records fetched from /v1/customer/list, and lets the
 * user call, write a follow-up for, or open each record. Filter state (will, dealStatus, sort,
 * userId sent as createBy, and search) lives in fields. Every change resets page to 1 and calls
 * getListData, which replaces the rows on page 1 and appends them on later pages. Four anchored
 * popups pick filters and send their choices back as EventBus events, which onEvent handles; two
 * string events also trigger a reload. A generation counter drops responses from page-1 requests
 * that a newer page-1 request has superseded.
 */
package com.privevan.yc.fragment.news;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.privevan.yc.R;
import com.privevan.yc.activity.PassengerDetailActivity;
import com.privevan.yc.adapter.CustomListAdapter;
import com.privevan.yc.adapter.entity.RequestMore;
import com.privevan.yc.adapter.entity.RequestSort;
import com.privevan.yc.adapter.entity.RequestStatus;
import com.privevan.yc.adapter.entity.RequestWill;
import com.privevan.yc.bean.Boss2BrokerBean;
import com.privevan.yc.click_item.OnItemClick;
import com.privevan.yc.core.BaseFragment;
import com.privevan.yc.core.http.entity.ProsengerBean;
import com.privevan.yc.custom_view.BrokerListPopupView;
import com.privevan.yc.custom_view.SortPopupView;
import com.privevan.yc.custom_view.StatusPopupView;
import com.privevan.yc.custom_view.WillPopupView;
import com.privevan.yc.utils.NavigationBarUtil;
import com.privevan.yc.utils.PhoneTool;
import com.privevan.yc.utils.Utils;
import com.privevan.yc.utils.mmkv.MMKVUtils;
import com.privevan.yc.utils.mmkv.UserInfoUtils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Page(name = "客源列表")
public class ProsengerMenuFragment extends BaseFragment {

    /**
     * Each popup is built on first open and reused afterwards, so its constructor arguments are
     * fixed at that first open.
     */
    private WillPopupView willPopupView;
    private StatusPopupView statusPopupView;
    private SortPopupView sortPopupView;
    private BrokerListPopupView brokerListPopupView;

    @BindView(R.id.smartRefre)
    SmartRefreshLayout smartRefre;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.llYiXiang)
    LinearLayout llYiXiang;
    @BindView(R.id.llStatus)
    LinearLayout llStatus;
    @BindView(R.id.llSort)
    LinearLayout llSort;
    @BindView(R.id.llMore)
    LinearLayout llMore;
    @BindView(R.id.viewHeight)
    View viewHeight;
    @BindView(R.id.tvOne)
    TextView tvOne;
    @BindView(R.id.tvTwo)
    TextView tvTwo;
    @BindView(R.id.tvThree)
    TextView tvThree;
    @BindView(R.id.tvFour)
    TextView tvFour;
    @BindView(R.id.ivOne)
    ImageView ivOne;
    @BindView(R.id.ivTwo)
    ImageView ivTwo;
    @BindView(R.id.ivThree)
    ImageView ivThree;
    @BindView(R.id.ivFour)
    ImageView ivFour;

    /**
     * 1-based page number sent as pageNum. Every filter change, search, refresh and reload event
     * resets it to 1, and load-more increments it.
     */
    private int page = 1;
    /**
     * Each page-1 request increments this counter. Callbacks compare it with the value captured at
     * send time and ignore their response once it has moved on.
     */
    private int listGeneration = 0;
    /**
     * These query filters hold the following: will, dealStatus and sort hold the chosen popup
     * position as a string, userId is sent as createBy, and search holds the trimmed search text.
     */
    private String will = "";
    private String dealStatus = "0";
    private String sort = "0";
    private String userId = "";
    private String search = "";
    /**
     * Rows shown by the adapter. getListData clears and refills it in place for page 1 and appends
     * to it for later pages, and the click handlers index it by adapter position.
     */
    private List<ProsengerBean.DataBean> list = new ArrayList<>();
    private CustomListAdapter adapter;
    /**
     * getBoss2BrokerData sets this asynchronously, and it stays null until that response arrives.
     * It is handed to BrokerListPopupView only when that popup is first built.
     */
    private List<Boss2BrokerBean> listBroker;
    /**
     * Read from the MMKV key user_laoban. Only the value 100 shows the fourth filter bar and loads
     * the broker list.
     */
    private int userRole;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_prossenger_layout;
    }

    @Override
    protected TitleBar initTitle() {
        return null;
    }

    @Override
    protected void initViews() {
        userRole = MMKVUtils.getInt("user_laoban", 0);
        // This pairs with the unregister in onDestroyView. Registering the same subscriber twice
        // without unregistering makes EventBus throw.
        EventBus.getDefault().register(this);
        // Sizes the spacer view to the status bar height so the content starts below the status
        // bar.
        int statusHeight = NavigationBarUtil.getStatusBarHeight(getContext());
        ViewGroup.LayoutParams params = viewHeight.getLayoutParams();
        params.height = statusHeight;
        viewHeight.setLayoutParams(params);

        // The first page is requested with the default filters before the list, refresh and search
        // widgets are wired up.
        getListData();
        setRecyclerView();
        setRefrehView();
        setSearchView();
        if (userRole == 100) {
            llMore.setVisibility(View.VISIBLE);
            getBoss2BrokerData();
        }
    }

    /**
     * Loads the department's users for the fourth filter, using the department id stored under the
     * MMKV key user_dept. On failure it only shows the error message and leaves listBroker
     * unchanged.
     */
    private void getBoss2BrokerData() {
        XHttp.get("/v1/user/dept/" + MMKVUtils.getString("user_dept", ""))
                .execute(new SimpleCallBack<List<Boss2BrokerBean>>() {
                    @Override
                    public void onSuccess(List<Boss2BrokerBean> response) throws Throwable {
                        listBroker = response;
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }

    private void setSearchView() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only clearing the field reloads here. Typed text is applied when the keyboard's
                // search action fires, so emptying the field restores the unfiltered list from
                // page 1.
                if (TextUtils.isEmpty(s.toString())) {
                    page = 1;
                    search = "";
                    getListData();
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String name = etSearch.getText().toString().trim();
                    // Blank input (after trimming) only shows a prompt and leaves the current
                    // search and page untouched.
                    if (TextUtils.isEmpty(name)) {
                        ToastUtils.showShort("请输入客户姓名、手机号");
                    } else {
                        search = name;
                        page = 1;
                        getListData();
                    }
                    // Returning true consumes the search action; other actions return false and
                    // get the default handling.
                    return true;
                }
                return false;
            }
        });
    }

    private void setRefrehView() {
        smartRefre.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1, which also increments listGeneration, so responses
                // for older requests are discarded.
                page = 1;
                getListData();
                // The refresh indicator is finished right after the request is sent, not when its
                // response arrives.
                refreshLayout.finishRefresh();
            }
        });
        smartRefre.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page advances before the request and is rolled back on error, so the next
                // load-more asks for the same page again.
                page++;
                getListData();
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void setRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CustomListAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnCallClickListener(new OnItemClick() {
            @Override
            public void onClickListener(int position) {
                // Dials only when PhoneTool.isNumeric accepts the row's phone value; otherwise it
                // shows a toast instead.
                if (PhoneTool.isNumeric(list.get(position).getPhone())) {
                    Utils.commonCallPhone(getActivity(), list.get(position).getPhone());
                } else {
                    com.xuexiang.xutil.tip.ToastUtils.toast("电话号码不完整！");
                }
            }
        });
        adapter.setOnWriteClickListener(new OnItemClick() {
            @Override
            public void onClickListener(int position) {
                // Opens the follow-up page, passing the row's id under the key customerId.
                openNewPage(WriteFollowUpFragment.class, "customerId", list.get(position).getId());
            }
        });
        adapter.setOnClickListener(new OnItemClick() {
            @Override
            public void onClickListener(int position) {
                // Tapping the row body opens PassengerDetailActivity with the row id as the extra
                // "id".
                Intent intent = new Intent(getContext(), PassengerDetailActivity.class);
                intent.putExtra("id", list.get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Bound to the four filter bars; each opens its own popup anchored to the tapped bar.
     */
    @OnClick({R.id.llYiXiang, R.id.llStatus, R.id.llSort, R.id.llMore})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llYiXiang:
                yiXiangDialog(view);
                break;
            case R.id.llStatus:
                statusDialog(view);
                break;
            case R.id.llSort:
                sortDialog(view);
                break;
            case R.id.llMore:
                moreDialog(view);
                break;
        }
    }

    private void moreDialog(View view) {
        // Built once, on the first tap, capturing listBroker as it is at that moment. Later
        // assignments to the field do not reach this instance.
        if (brokerListPopupView == null) {
            brokerListPopupView = (BrokerListPopupView) new XPopup.Builder(getContext())
                    .atView(view)
                    .autoFocusEditText(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                            ivFour.setImageResource(R.mipmap.ic_triangle_selected);
                            tvFour.setTextColor(getResources().getColor(R.color.app_green_color));
                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            // Dismissing resets only the arrow icon. The label colour is set by
                            // onEvent according to the option chosen.
                            ivFour.setImageResource(R.mipmap.ic_triangle_not_selected);
                        }
                    })
                    .asCustom(new BrokerListPopupView(getContext(), listBroker));
        }
        brokerListPopupView.show();
    }

    private void sortDialog(View view) {
        if (sortPopupView == null) {
            sortPopupView = (SortPopupView) new XPopup.Builder(getContext())
                    .atView(view)
                    .autoFocusEditText(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                            ivThree.setImageResource(R.mipmap.ic_triangle_selected);
                            tvThree.setTextColor(getResources().getColor(R.color.app_green_color));
                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            ivThree.setImageResource(R.mipmap.ic_triangle_not_selected);
                        }
                    })
                    .asCustom(new SortPopupView(getContext()));
        }
        sortPopupView.show();
    }

    private void statusDialog(View view) {
        if (statusPopupView == null) {
            statusPopupView = (StatusPopupView) new XPopup.Builder(getContext())
                    .atView(view)
                    .autoFocusEditText(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                            ivTwo.setImageResource(R.mipmap.ic_triangle_selected);
                            tvTwo.setTextColor(getResources().getColor(R.color.app_green_color));
                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            ivTwo.setImageResource(R.mipmap.ic_triangle_not_selected);
                        }
                    })
                    .asCustom(new StatusPopupView(getContext()));
        }
        statusPopupView.show();
    }

    private void yiXiangDialog(View view) {
        if (willPopupView == null) {
            willPopupView = (WillPopupView) new XPopup.Builder(getContext())
                    .atView(view)
                    .autoFocusEditText(false)
                    .setPopupCallback(new SimpleCallback() {

                        @Override
                        public void onShow(BasePopupView popupView) {
                            ivOne.setImageResource(R.mipmap.ic_triangle_selected);
                            tvOne.setTextColor(getResources().getColor(R.color.app_green_color));
                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            ivOne.setImageResource(R.mipmap.ic_triangle_not_selected);
                        }
                    })
                    .asCustom(new WillPopupView(getContext()));
        }
        willPopupView.show();
    }


    /**
     * Sends one page request with the current filters and applies the result to list. It snapshots
     * page and the generation so that the callbacks act on this request's own values, even if the
     * fields change before the response arrives.
     */
    private void getListData() {
        final int requestPage = page;
        // Example: a filter change sends page 1 as generation 4, then a search sends page 1 as
        // generation 5. When the generation 4 response arrives, it is ignored. A later load-more
        // reuses generation 5, because only page-1 requests increment the counter.
        if (requestPage == 1) {
            listGeneration++;
        }
        final int generation = listGeneration;
        // pageSize is fixed at 10, and every filter is sent as a query parameter on this GET
        // request.
        XHttp.get("/v1/customer/list")
                .params("pageNum", String.valueOf(requestPage))
                .params("pageSize", 10)
                .params("will", will)
                .params("createBy", userId)
                .params("dealStatus", dealStatus)
                .params("sort", sort)
                .params("companyId", UserInfoUtils.getCompanyId())
                .params("search", search)
                .execute(new SimpleCallBack<ProsengerBean>() {
                    @Override
                    public void onSuccess(ProsengerBean response) {
                        if (generation != listGeneration) {
                            return;
                        }
                        List<ProsengerBean.DataBean> data = response.getData();
                        if (requestPage == 1) {
                            // The empty-state view is updated only on page 1. An empty later page
                            // adds nothing and leaves that view as it was.
                            if (data.size() == 0) {
                                llNoData.setVisibility(View.VISIBLE);
                            } else {
                                llNoData.setVisibility(View.GONE);
                            }
                            // Page 1 replaces the rows and later pages append them; the single
                            // notifyDataSetChanged below covers both cases.
                            list.clear();
                            list.addAll(data);
                        } else {
                            list.addAll(data);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showShort(e.getMessage());
                        // Rolls back only if no refresh, filter change or newer load-more has
                        // moved page since the request was sent. Example: page 3 fails while page
                        // is still 3, so page becomes 2. If a refresh has set page to 1 in the
                        // meantime, page stays 1.
                        if (requestPage > 1 && page == requestPage) {
                            page = requestPage - 1;
                        }
                    }
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters here, matching the register in initViews, so events stop reaching the
        // fragment once its views are gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives every posted object on the main thread and dispatches by type. Filter events store
     * the chosen position, restart at page 1 and update the header label; the strings
     * reportSuccess and customer_add just reload page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object message) {
        if (message instanceof RequestWill) {
            RequestWill bean = (RequestWill) message;
            int position = bean.getPosition();
            page = 1;
            will = String.valueOf(position);
            getListData();
            // Position 0 restores the default label and the normal text colour; any other position
            // shows the option's name in green.
            if (position == 0) {
                tvOne.setTextColor(getResources().getColor(R.color.app_text_color));
                tvOne.setText("意向");
            } else {
                tvOne.setTextColor(getResources().getColor(R.color.app_green_color));
                tvOne.setText(bean.getName());
            }
        } else if (message instanceof RequestStatus) {
            RequestStatus bean = (RequestStatus) message;
            int position = bean.getPosition();
            page = 1;
            dealStatus = String.valueOf(position);
            getListData();
            if (position == 0) {
                tvTwo.setTextColor(getResources().getColor(R.color.app_text_color));
                tvTwo.setText("状态");
            } else {
                tvTwo.setTextColor(getResources().getColor(R.color.app_green_color));
                tvTwo.setText(bean.getName());
            }
        } else if (message instanceof RequestSort) {
            RequestSort bean = (RequestSort) message;
            int position = bean.getPosition();
            page = 1;
            sort = String.valueOf(position);
            getListData();
            if (position == 0) {
                tvThree.setTextColor(getResources().getColor(R.color.app_text_color));
                tvThree.setText("排序");
            } else {
                tvThree.setTextColor(getResources().getColor(R.color.app_green_color));
                tvThree.setText(bean.getName());
            }
        } else if (message instanceof RequestMore) {
            RequestMore bean = (RequestMore) message;
            page = 1;
            // Unlike the other filters, this label always shows the event's name, and the filter
            // value is the event's userId, cleared to empty for position 0.
            int position = bean.getPosition();
            if (position == 0) {
                userId = "";
                tvFour.setTextColor(getResources().getColor(R.color.app_text_color));
            } else {
                userId = bean.getUserId();
                tvFour.setTextColor(getResources().getColor(R.color.app_green_color));
            }
            tvFour.setText(bean.getName());
            getListData();
        } else if (message.equals("reportSuccess")) {
            page = 1;
            getListData();
        } else if (message.equals("customer_add")) {
            page = 1;
            getListData();
        }
    }
}
