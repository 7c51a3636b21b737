/*
 * Runs the house-listing home screen. It holds a header with a status-bar spacer, a four-column
 * shortcut grid, a search box, a row of filter tabs, and a child HomeListFragment placed in
 * frameLayout. The fragment loads no listings itself: search text and refresh requests go out on
 * the default EventBus, and the filter popups are built lazily through XPopup. When a popup
 * closes, its tab is colored from a value read from MMKV. initViews wires everything in a fixed
 * order and starts the region request whose first entry feeds the area popup. The scan button
 * leads through a camera permission check to ScanActivity, whose result triggers a join request.
 */
package com.privevan.yc.fragment.hous;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.privevan.yc.R;
import com.privevan.yc.activity.ReportActivity;
import com.privevan.yc.activity.ScanActivity;
import com.privevan.yc.click_item.OnItemClick;
import com.privevan.yc.core.BaseFragment;
import com.privevan.yc.core.http.entity.DictBean;
import com.privevan.yc.custom_view.AreaPopupView;
import com.privevan.yc.custom_view.CustomPartShadowPopupView;
import com.privevan.yc.custom_view.HomeMorePopupView;
import com.privevan.yc.custom_view.HomePricePopupView;
import com.privevan.yc.custom_view.HomeSortPopupView;
import com.privevan.yc.fragment.hous.adapter.HourseTopAdapter;
import com.privevan.yc.fragment.hous.bean.EventSearchBean;
import com.privevan.yc.fragment.hous.bean.HomeAddressSelectBean;
import com.privevan.yc.fragment.profile.AuditTabFragment;
import com.privevan.yc.map.MapHomeFragment;
import com.privevan.yc.utils.DialogUtil;
import com.privevan.yc.utils.NavigationBarUtil;
import com.privevan.yc.utils.mmkv.MMKVUtils;
import com.privevan.yc.utils.mmkv.UserInfoUtils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HouseSourceFragment extends BaseFragment {

    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.ivArea)
    ImageView ivArea;
    @BindView(R.id.llArea)
    LinearLayout llArea;
    @BindView(R.id.tvRoom)
    TextView tvRoom;
    @BindView(R.id.ivRoom)
    ImageView ivRoom;
    @BindView(R.id.llRoom)
    LinearLayout llRoom;
    @BindView(R.id.tvSort)
    TextView tvSort;
    @BindView(R.id.ivSort)
    ImageView ivSort;
    @BindView(R.id.llSort)
    LinearLayout llSort;
    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.llMore)
    LinearLayout llMore;
    @BindView(R.id.recyclerViewTop)
    RecyclerView recyclerViewTop;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    /**
     * Parallel to names: the adapter receives both arrays, and a tapped position is looked up in
     * names, so both must keep the same length and order (five entries each).
     */
    private int[] images = new int[]{R.drawable.manage, R.drawable.report, R.drawable.building_map, R.drawable.examine, R.drawable.guest_recording
    };
    /**
     * The labels double as switch keys in jumpFragment, so changing a label here without changing
     * the matching case leaves that shortcut doing nothing.
     */
    private String[] names = new String[]{"经营管理", "报备", "楼盘地图", "审核", "录客"};

    @BindView(R.id.viewHeight)
    View viewHeight;
    @BindView(R.id.search_ewm)
    ImageView search_ewm;
    /**
     * Each popup field starts null and is built on the first tap of its tab, then reused. Its
     * callbacks and constructor arguments are therefore fixed at that first build.
     */
    private CustomPartShadowPopupView popupView;
    private HourseTopAdapter adapter;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.search_edit)
    EditText search_edit;

    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.ivPrice)
    ImageView ivPrice;
    @BindView(R.id.llPrice)
    LinearLayout llPrice;
    private HomePricePopupView homePricePopupView;

    private HomeSortPopupView homeSortPopupView;
    private HomeMorePopupView homeMorePopupView;
    /**
     * Filled from the first entry of the region response in getRegionData. It is null until that
     * request succeeds.
     */
    private List<HomeAddressSelectBean.CityBean> listCity;
    private AreaPopupView areaPopupView;

    @Override
    protected TitleBar initTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.housesourcefragment;
    }

    @Override
    protected void initViews() {
        Log.i("切换", "initViews: 房源");
        // The spacer height is the status bar height plus 20 pixels. For example, a 63 px status
        // bar gives an 83 px spacer.
        int statusBar = NavigationBarUtil.getStatusBarHeight(getAttachContext());
        ViewGroup.LayoutParams viewGroupLayoutParams = viewHeight.getLayoutParams();
        viewGroupLayoutParams.height = (statusBar + 20);
        viewHeight.setLayoutParams(viewGroupLayoutParams);

        // Four columns with five shortcuts gives a full first row and a second row holding only
        // the last item.
        recyclerViewTop.setLayoutManager(new GridLayoutManager(getAttachContext(), 4));
        adapter = new HourseTopAdapter(images, names);
        recyclerViewTop.setAdapter(adapter);

        // The list itself lives in a child fragment tagged "0". commitAllowingStateLoss lets the
        // add go through even if the host state was already saved, at the cost of the transaction
        // possibly being lost on restore.
        HomeListFragment listFragment = new HomeListFragment();
        getChildFragmentManager()
                .beginTransaction()
                .add(R.id.frameLayout, listFragment, String.valueOf(0))
                .commitAllowingStateLoss();
        // jumpFragment must run after the adapter is created above, because it sets the click
        // listener on that adapter.
        initRefresh();
        initEditWatch();
        getRegionData();
        jumpFragment();
    }


    private void jumpFragment() {
        adapter.setOnClickListener(new OnItemClick() {
            @Override
            public void onClickListener(int position) {
                // The position is turned into a label and dispatched by text, not by index.
                String itemName = names[position];
                switch (itemName) {
                    case "经营管理":
                        // The management page opens only when the stored "user_laoban" value is
                        // exactly 100. When the key is absent, the default of -1 leads to the
                        // toast branch.
                        if (MMKVUtils.getInt("user_laoban", -1) == 100) {
                            openNewPage(ExperManagerFragment.class);
                        } else {
                            ToastUtils.showShort("暂无权限");

                        }
                    break;
                    case "楼盘地图":
                        openNewPage(MapHomeFragment.class);

                        break;
                    case "审核":
                        openNewPage(AuditTabFragment.class);

                        break;
                    case "录客":
                        openNewPage(VLookHousFragment.class);
                        break;
                    case "报备":
                        startActivity(new Intent(getContext(), ReportActivity.class));

                        break;

                    default:
                        break;
                }
            }
        });
    }

    /**
     * Fetches the region options and keeps the children of the first returned entry as the city
     * list. It also stores that entry's getExtName under "home_choose_province". Only index 0 is
     * read, so the response needs at least one element.
     */
    private void getRegionData() {
        XHttp.get("/v1/region/options")
                .execute(new SimpleCallBack<List<HomeAddressSelectBean>>() {
                    @Override
                    public void onSuccess(List<HomeAddressSelectBean> response) {
                        listCity = response.get(0).getChildren();
                        MMKVUtils.put("home_choose_province", response.get(0).getExtName());

                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure listCity keeps its previous value, which is null on the first
                        // load.
                        ToastUtils.showShort(e.getMessage());

                    }
                });
    }

    private void initRefresh() {
        appbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Pull-to-refresh is allowed only while the app bar is fully expanded. Offset 0
                // enables it; any collapse gives a negative offset such as -120, which disables
                // it.
                swipeRefresh.setEnabled(verticalOffset >= 0);
            }

        });


        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh only broadcasts the "homeRefresh" string after one second and then
                // hides the spinner. Subscribers do the reload, and the spinner does not wait for
                // them to finish.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post("homeRefresh");
                        swipeRefresh.setRefreshing(false);

                    }
                }, 1000);
            }
        });
    }

    private void initEditWatch() {
        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires only when the field has just become empty. Clearing the text posts a
                // search of "" so listeners can drop the filter, while any non-empty typing posts
                // nothing until the keyboard search action. The check is on the untrimmed text, so
                // a lone space does not post.
                if (TextUtils.isEmpty(s.toString())) {
                    EventSearchBean searchBean = new EventSearchBean();
                    searchBean.setSearch(s.toString());
                    EventBus.getDefault().post(searchBean);
                }
            }
        });
        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled. The text is trimmed, so "  abc " is
                // posted as "abc", and whitespace-only input shows the prompt toast instead.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String data = search_edit.getText().toString().trim();
                    if (TextUtils.isEmpty(data)) {
                        ToastUtils.showShort("请输入楼盘名称");
                    } else {
                        EventSearchBean searchBean = new EventSearchBean();
                        searchBean.setSearch(data);
                        EventBus.getDefault().post(searchBean);
                    }

                    // Returning true consumes the search action even when nothing was posted.
                    // Other actions return false so the default editor handling still runs.
                    return true;
                }
                return false;
            }
        });

    }


    /**
     * Serves as the request code when ScanActivity is started, and onFragmentResult compares the
     * same value with the result code.
     */
    private final int QRCODE_REQUEST = 100;


    @OnClick({R.id.ivShare, R.id.search_ewm, R.id.llRoom, R.id.llArea, R.id.llSort, R.id.llPrice, R.id.llMore})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llArea:
                // Each filter tab first collapses the app bar via scrollToTop and only then shows
                // its popup anchored to the tapped row.
                scrollToTop();
                showAreaPopupView(view);

                break;
            case R.id.ivShare:
                // Besides the toast, this tap reloads the region list and fetches the base
                // dictionaries.
                ToastUtils.showShort("敬请期待");
                getRegionData();
                XHttp.get("/v1/dict/base")
                        .execute(new SimpleCallBack<List<DictBean>>() {
                            @Override
                            public void onSuccess(List<DictBean> response) {
                                if (response != null) {
                                    // Each dictionary is stored under its dict type as the JSON of
                                    // its items, so a later response with the same type overwrites
                                    // the earlier entry. A null response stores nothing.
                                    for (int i = 0; i < response.size(); i++) {
                                        UserInfoUtils.setKeyData(response.get(i).getDictType(),
                                                UserInfoUtils.mGson.toJson(response.get(i).getDictItems()));
                                    }
                                }

                            }

                            @Override
                            public void onError(ApiException e) {
                                ToastUtils.showShort(e.getMessage());

                            }
                        });
                break;
            case R.id.search_ewm:
                // ScanActivity is started only when the camera permission is granted. A denial
                // shows a toast and leaves the screen unchanged.
                PermissionX.init(this)
                        .permissions(Manifest.permission.CAMERA)
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                                if (allGranted) {
                                    Intent intent = new Intent(getActivity(), ScanActivity.class);
                                    startActivityForResult(intent, QRCODE_REQUEST);
                                } else {
                                    ToastUtils.showShort("扫一扫功能需要您手机的摄像头权限");
                                }
                            }
                        });
                break;
            case R.id.llSort:
                scrollToTop();
                sortPopupView(view);

                break;
            case R.id.llPrice:
                scrollToTop();
                showPricePopupView(view);
                break;
            case R.id.llRoom:
                scrollToTop();
                showPartShadow(view);
                break;
            case R.id.llMore:
                scrollToTop();
                showMorePopupView(view);
                break;
        }
    }

    //阴影
    private void showPartShadow(View view) {
        // Built once and then reused. Later taps only call show on the existing instance.
        if (popupView == null) {
            popupView = (CustomPartShadowPopupView) new XPopup.Builder(getContext())
                    .atView(view)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView pop) {
                            // While the popup is open, the tab shows the selected triangle and the
                            // app green text color.
                            ivRoom.setImageResource(R.mipmap.ic_triangle_selected);
                            tvRoom.setTextColor(getResources().getColor(R.color.app_green_color));

                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            ivRoom.setImageResource(R.mipmap.ic_triangle_not_selected);
                            // On close, the text color depends on whether "roomCount" holds a
                            // non-empty string in MMKV: one fixed color when empty, another when
                            // set. The other filter popups follow the same rule with their own
                            // keys.
                            if (TextUtils.isEmpty(MMKVUtils.getString("roomCount", ""))) {
                                tvRoom.setTextColor(-12105913);
                            } else {
                                tvRoom.setTextColor(-11679372);
                            }
                        }
                    })
                    .asCustom(new CustomPartShadowPopupView(getContext()));
        }
        popupView.show();
    }

    private void showPricePopupView(View view) {
        if (homePricePopupView == null) {
            // autoFocusEditText(false) keeps XPopup from focusing an input inside the popup, so
            // the keyboard does not open by itself when it is shown.
            homePricePopupView = (HomePricePopupView) new XPopup.Builder(getContext())
                    .atView(view).autoFocusEditText(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView pop) {
                            ivPrice.setImageResource(R.mipmap.ic_triangle_selected);
                            tvPrice.setTextColor(getResources().getColor(R.color.app_green_color));

                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            ivPrice.setImageResource(R.mipmap.ic_triangle_not_selected);
                            // Reads "priceChange" to choose the closed-tab color, using the same
                            // empty/non-empty rule as the room tab.
                            if (TextUtils.isEmpty(MMKVUtils.getString("priceChange", ""))) {
                                tvPrice.setTextColor(-12105913);
                            } else {
                                tvPrice.setTextColor(-11679372);
                            }

                        }
                    })
                    .asCustom(new HomePricePopupView(getContext()));
        }
        homePricePopupView.show();
    }

    private void sortPopupView(View view) {
        if (homeSortPopupView == null) {
            homeSortPopupView = (HomeSortPopupView) new XPopup.Builder(getContext())
                    .atView(view).autoFocusEditText(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView pop) {
                            ivSort.setImageResource(R.mipmap.ic_triangle_selected);
                            tvSort.setTextColor(getResources().getColor(R.color.app_green_color));

                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            ivSort.setImageResource(R.mipmap.ic_triangle_not_selected);
                            // The sort tab color on close is decided by "sortType" in MMKV.
                            if (TextUtils.isEmpty(MMKVUtils.getString("sortType", ""))) {
                                tvSort.setTextColor(-12105913);
                            } else {
                                tvSort.setTextColor(-11679372);
                            }

                        }
                    })
                    .asCustom(new HomeSortPopupView(getContext()));
        }
        homeSortPopupView.show();

    }

    private void showMorePopupView(View view) {
        if (homeMorePopupView == null) {
            homeMorePopupView = (HomeMorePopupView) new XPopup.Builder(getContext())
                    .atView(view).autoFocusEditText(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView pop) {
                            ivMore.setImageResource(R.mipmap.ic_triangle_selected);
                            tvMore.setTextColor(getResources().getColor(R.color.app_green_color));

                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            ivMore.setImageResource(R.mipmap.ic_triangle_not_selected);
                            // The more tab color on close is decided by the "more" key in MMKV.
                            if (TextUtils.isEmpty(MMKVUtils.getString("more", ""))) {
                                tvMore.setTextColor(-12105913);
                            } else {
                                tvMore.setTextColor(-11679372);
                            }

                        }
                    })
                    .asCustom(new HomeMorePopupView(getContext()));
        }
        homeMorePopupView.show();
    }

    private void showAreaPopupView(View view) {
        if (areaPopupView == null) {
            // listCity is passed in only here, at first build. If the area tab is tapped before
            // getRegionData succeeds, the popup receives a null list, and later reloads do not
            // reach the instance that was already built.
            areaPopupView = (AreaPopupView) new XPopup.Builder(getContext())
                    .atView(view).autoFocusEditText(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView pop) {
                            ivArea.setImageResource(R.mipmap.ic_triangle_selected);
                            tvArea.setTextColor(getResources().getColor(R.color.app_green_color));

                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            ivArea.setImageResource(R.mipmap.ic_triangle_not_selected);
                            // The area tab color on close is decided by "regionIds" in MMKV.
                            if (TextUtils.isEmpty(MMKVUtils.getString("regionIds", ""))) {
                                tvArea.setTextColor(-12105913);
                            } else {
                                tvArea.setTextColor(-11679372);
                            }

                        }
                    })
                    .asCustom(new AreaPopupView(getContext(), listCity));
        }
        areaPopupView.show();
    }

    //置顶
    public void scrollToTop() {
        // Collapses the app bar fully by setting its behavior offset to minus its total scroll
        // range. For example, a range of 300 px gives an offset of -300.
        int totalRange = appbarlayout.getTotalScrollRange();
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appbarlayout.getLayoutParams();

        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        // If the app bar uses any other behavior, the call leaves the layout unchanged.
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            appBarLayoutBehavior.setTopAndBottomOffset(-totalRange);
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // The join flow runs only when the returned result code equals QRCODE_REQUEST (100). The
        // request code is not checked.
        if (resultCode == QRCODE_REQUEST) {
            // The scanned company id is read from the "companyId" extra. The data intent must be
            // non-null here, or this line throws.
            String companyId = data.getStringExtra("companyId");
            //加入门店
            Dialog loadingDialog = DialogUtil.createLoadingDialog(getActivity(), "处理...");

            // The path joins the company id and the stored "user_id". A missing user id yields an
            // empty last segment.
            XHttp.post("/v1/user/join/" + companyId + "/" + MMKVUtils.getString("user_id", ""))
                    .execute(new SimpleCallBack<Object>() {
                        @Override
                        public void onSuccess(Object response) throws Throwable {
                            // The loading dialog is dismissed in both callbacks, so it closes
                            // whether the join succeeds or fails.
                            loadingDialog.dismiss();
                            ToastUtils.showShort("您已成功加入门店！");
                        }

                        @Override
                        public void onError(ApiException e) {
                            loadingDialog.dismiss();
                            ToastUtils.showShort(e.getMessage());

                        }
                    });
        }
    }

}
