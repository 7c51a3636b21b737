/*
 * Builds one RecyclerView from stacked vlayout delegate adapters: a four-column shortcut grid, a
 * fixed forward-item row, and a paged list of building cards filled from the /v1/building/list
 * endpoint. The fields page and searchStr hold the query state shared by the search box,
 * pull-to-refresh and load-more handlers. Each handler resets or advances page and then calls
 * getListData, whose success callback replaces the card list on page 1 and appends to it on later
 * pages. The scan icon opens a camera QR scan, and onActivityResult routes the scan result, or a
 * picked image, by request code to handlers that only show a toast.
 */
package com.privevan.yc.fragment.hous;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quavetia.frame.utils.edit.KeyboardUtils;
import com.privevan.yc.R;
import com.privevan.yc.activity.BatchFilingActivity;
import com.privevan.yc.activity.ConfirmationCommissionActivity;
import com.privevan.yc.activity.CustomCaptureActivity;
import com.privevan.yc.activity.ExperienceManagerActivity;
import com.privevan.yc.activity.HousDetailActivity;
import com.privevan.yc.activity.MapHousActivity;
import com.privevan.yc.activity.VLookHousActivity;
import com.privevan.yc.adapter.base.broccoli.BroccoliSimpleDelegateAdapter;
import com.privevan.yc.adapter.base.delegate.SimpleDelegateAdapter;
import com.privevan.yc.adapter.base.delegate.SingleDelegateAdapter;
import com.privevan.yc.core.BaseFragment;
import com.privevan.yc.core.http.entity.BuildingBean;
import com.privevan.yc.core.http.entity.CollectBuildingListBean;
import com.privevan.yc.fragment.news.ScanType;
import com.privevan.yc.fragment.profile.AuditTabFragment;
import com.privevan.yc.utils.DemoDataProvider;
import com.privevan.yc.utils.StringTool;
import com.privevan.yc.utils.XToastUtils;
import com.xuexiang.xaop.annotation.Permission;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xqrcode.XQRCode;
import com.xuexiang.xqrcode.util.QRCodeAnalyzeUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.app.IntentUtils;
import com.xuexiang.xutil.app.PathUtils;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.List;

import me.samlss.broccoli.Broccoli;

/**
 * @description: 楼盘
 */
@Page(anim = CoreAnim.none)
public class NewsFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.search_icon)
    ImageView search_icon;
    @BindView(R.id.search_edit)
    EditText search_edit;
    @BindView(R.id.search_ewm)
    ImageView search_ewm;

    /**
     * Building card adapter, kept as a field because getListData's callback refreshes or appends
     * into it after initViews has created it.
     */
    private SimpleDelegateAdapter<BuildingBean> mNewsAdapter;
    /**
     * Page number sent as pageNum, starting at 1. Any value above 1 makes the next successful
     * response append instead of replace.
     */
    private Integer page = 1;
    /**
     * Name filter sent with every list request. It stays empty until a search is submitted, and it
     * is kept across refresh and load-more, so paging stays within the current search.
     */
    private String searchStr = "";
    /**
     * Request code for the camera scan. onActivityResult handles it only when the result is
     * RESULT_OK.
     */
    public static final int REQUEST_CODE = 111;
    /**
     * Request code for the image picker. It is handled whenever data is non-null, whatever the
     * resultCode.
     */
    public static final int REQUEST_IMAGE = 112;

    @Override
    protected TitleBar initTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initViews() {
        /* ---------------------------------head start----------------------------------- */
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getContext());
        recyclerView.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Caps the pool given to this RecyclerView at 10 recycled holders for view type 0.
        viewPool.setMaxRecycledViews(0, 10);
        // Shows the QR scan icon; its click handler is set in initListeners.
        search_ewm.setVisibility(View.VISIBLE);
        // The banner header is built but not added to the delegate adapter
        SingleDelegateAdapter headViewAdapter = new SingleDelegateAdapter(R.layout.include_head_view_banner) {
            @Override
            public void onBindViewHolder(RecyclerViewHolder holder, int position) {
                SimpleImageBanner banner = (SimpleImageBanner) holder.findViewById(R.id.sib_simple_usage);
                banner.setSource(DemoDataProvider.getBannerList())
                        .setOnItemClickListener((view, item, position1) -> {
                            XToastUtils.toast("headBanner position--->" + position1);
                        }).startScroll();
            }
        };
        /* ---------------------------------head end----------------------------------- */
        /* ---------------------------------两行四列----------------------------------- */
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
        // GridLayoutHelper(4) places items four per row, so item n sits in row n/4; for example
        // the fifth item, index 4, starts the second row. The 32 top padding separates the grid
        // from what is above it, and rows are 10 apart.
        gridLayoutHelper.setPadding(0, 32, 0, 0);
        gridLayoutHelper.setVGap(10);
        gridLayoutHelper.setHGap(0);
        SimpleDelegateAdapter<AdapterItem> gridAdapter = new SimpleDelegateAdapter<AdapterItem>(R.layout.adapter_common_grid_item, gridLayoutHelper, DemoDataProvider.getGridItems(getContext())) {
            @Override
            protected void bindData(RecyclerViewHolder holder, int position, AdapterItem item) {
                if (item != null) {
                    RadiusImageView imageView = (RadiusImageView) holder.findViewById(R.id.riv_item);
                    ImageLoader.get().loadImage(imageView, item.getIcon());
                    holder.text(R.id.tv_sub_title, item.getTitle());
                    holder.click(R.id.ll_container, v -> {
                        // Dispatches on the item's title text, so these strings must match the
                        // titles that DemoDataProvider.getGridItems returns. A title with no
                        // matching case falls through the switch and does nothing.
                        switch (item.getTitle().toString()) {
                            case "经营管理":
                                //跳转到经营管理
                                ActivityUtils.startActivity(ExperienceManagerActivity.class);
                                break;
                            case "报备":
                                //跳转到报备
                                ActivityUtils.startActivity(BatchFilingActivity.class);
                                break;
                            case "审核":
                                //跳转到审核
                                openNewPage(AuditTabFragment.class);
                                break;
                            case "录客":
                                //跳转到录客
                                ActivityUtils.startActivity(VLookHousActivity.class);
                                break;
                            case "楼盘地图":
                                //跳转到楼盘地图
                                ActivityUtils.startActivity(MapHousActivity.class);
                                break;
                            case "转发获客":
                                // no action
                                break;
                            case "确认佣金":
                                //跳转到确认佣金
                                ActivityUtils.startActivity(ConfirmationCommissionActivity.class);
                                break;
                        }
                    });

                }
            }
        };
        /* ---------------------------------两行四列----------------------------------- */
        SingleDelegateAdapter feedsAdapter = new SingleDelegateAdapter(R.layout.adapter_forward_item) {
            @Override
            public void onBindViewHolder(RecyclerViewHolder holder, int position) {
            }
        };
        /* ---------------------------------楼盘卡片列表----------------------------------- */
        mNewsAdapter = new BroccoliSimpleDelegateAdapter<BuildingBean>(R.layout.adapter_news_card_view_list_item, new LinearLayoutHelper()) {

            @Override
            protected void onBindData(RecyclerViewHolder holder, BuildingBean model, int position) {
                if (model != null) {
                    // The nickname line falls back to the name when the alias is empty or null;
                    // for example, a null alias and the name X give the alias label followed by X.
                    holder.text(R.id.tv_nickname, "别名：" + (StringTool.isEmptyNull(model.getAlias()) ? model.getName() : model.getAlias()));
                    holder.text(R.id.tv_title, model.getName());
                    holder.text(R.id.tv_address, StringTool.isEmptyNull(model.getAddress()) ? "" : model.getAddress());
                    // The unit price is shown through String.valueOf, with no number or currency
                    // formatting.
                    holder.text(R.id.tv_price, String.valueOf(model.getUnitPrice()));

                    // Tapping the card opens the detail activity and passes the building id under
                    // the extra key id.
                    holder.click(R.id.card_view, v -> ActivityUtils.startActivity(HousDetailActivity.class, "id", model.getId()));
                }
            }

            @Override
            protected void onBindBroccoli(RecyclerViewHolder holder, Broccoli broccoli) {
                broccoli.addPlaceholders(holder.findView(R.id.tv_nickname), holder.findView(R.id.tv_title), holder.findView(R.id.tv_address), holder.findView(R.id.tv_price));
            }
        };

        /* ---------------------------------楼盘卡片列表----------------------------------- */
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        // Sections render in the order they are added: grid, forward row, then building cards. The
        // cards come last, so items appended by load-more land at the bottom of the whole list.
        delegateAdapter.addAdapter(gridAdapter);
        delegateAdapter.addAdapter(feedsAdapter);
        delegateAdapter.addAdapter(mNewsAdapter);
        recyclerView.setAdapter(delegateAdapter);
        /* ---------------------------------end----------------------------------- */
        getListData();
    }

    /**
     * Joins property type, region, and room and area ranges into one summary line. For example,
     * propertyType 1, region R, rooms 2-3 and area 80-120 give the residential label, " | R | ",
     * 2-3, the room suffix, a space, 80-120 and the area suffix. Any type other than 1 gets the
     * office label.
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

    private void getListData() {
        // Captures the page this request is for, so the error handler can tell whether page has
        // moved on since the call was made.
        final int requestedPage = page;
        // Requests ten items per page, and the name parameter carries searchStr. The callback runs
        // on the main thread, so it can update the adapter directly.
        XHttp.get("/v1/building/list")
                .params("pageNum", page)
                .params("pageSize", 10)
                .params("name", searchStr)
                .syncRequest(false)
                .onMainThread(true)
                .execute(new SimpleCallBack<List<BuildingBean>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(List<BuildingBean> response) {
                        if (response != null) {
                            // Page 1 replaces the card list and any later page appends to it. A
                            // null response leaves the list unchanged.
                            if (page > 1) {
                                mNewsAdapter.loadMore(response);
                            } else {
                                mNewsAdapter.refresh(response);
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.toast("请求异常" + e);
                        // Rolls back a failed load-more so the next pull retries the same page.
                        // For example, if page 3 fails and page is still 3, page becomes 2 and the
                        // next load-more asks for 3 again. A failed page 1, or a request whose
                        // page was changed in the meantime by a refresh or search, is left alone.
                        if (requestedPage > 1 && page == requestedPage) {
                            page = requestedPage - 1;
                        }
                    }
                });
    }

    @Override
    protected void initListeners() {
        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action triggers a query. A new search restarts at page 1, so
                // its result replaces the list. Returning false leaves the key event to default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchStr = search_edit.getText().toString();
                    page = 1;
                    KeyboardUtils.hideSoftInput(getActivity());
                    getListData();
                }
                return false;
            }
        });
        search_ewm.setOnClickListener(v -> {
            // Opens the custom capture screen; its result comes back to onActivityResult under
            // REQUEST_CODE.
            startScan(ScanType.DEFAULT_Custom);
        });
        //刷新
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Refresh restarts at page 1 with the current searchStr. The refresh indicator closes
            // right after the request is sent, not when the response arrives.
            page = 1;
            getListData();
            refreshLayout.finishRefresh();
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Advances to the next page before the request; onError steps it back if that page
            // fails.
            page = page + 1;
            getListData();
            refreshLayout.finishLoadMore();
        });
    }

    @Permission(value = Manifest.permission_group.STORAGE)
    private void selectQRCode() {
        startActivityForResult(IntentUtils.getDocumentPickerIntent("image/*"), REQUEST_IMAGE);
    }

    @Permission(value = Manifest.permission_group.CAMERA)
    private void startScan(ScanType scanType) {
        // DEFAULT uses the library's own capture screen, DEFAULT_Custom uses CustomCaptureActivity
        // with the XQRCode theme, and REMOTE starts whichever activity answers the given action
        // string. All three return under REQUEST_CODE, and any other value does nothing.
        switch (scanType) {
            case DEFAULT:
                XQRCode.startScan(this, REQUEST_CODE);
                break;
            case DEFAULT_Custom:
                CustomCaptureActivity.start(this, REQUEST_CODE, R.style.XQRCodeTheme);
                break;
            case REMOTE:
                Intent intent = new Intent("com.xuexiang.xqrcode.ui.captureactivity");
                startActivityForResult(intent, REQUEST_CODE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scan result needs RESULT_OK, while the image branch only checks that data is present.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            handleScanResult(data);
        } else if (requestCode == REQUEST_IMAGE && data != null) {
            Uri uri = data.getData();
            getAnalyzeQRCodeResult(uri);
        }
    }

    /**
     * 处理扫描结果
     *
     * @param data
     */
    private void handleScanResult(Intent data) {
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // result_type 1 carries the decoded text in result_data, and 2 means decoding failed.
            // Bundle.getInt returns 0 for a missing key, so a missing or unknown type shows
            // nothing.
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_data");
                ToastUtils.toast("解析结果:" + result, Toast.LENGTH_LONG);
            } else if (bundle.getInt("result_type") == 2) {
                ToastUtils.toast("解析二维码失败", Toast.LENGTH_LONG);
            }
        }
    }

    private void getAnalyzeQRCodeResult(Uri uri) {
        // Converts the picked Uri to a file path and decodes a QR code from that image. Each
        // callback only shows a long toast.
        XQRCode.analyzeQRCode(PathUtils.getFilePathByUri(getContext(), uri), new QRCodeAnalyzeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                ToastUtils.toast("解析结果:" + result, Toast.LENGTH_LONG);
            }

            @Override
            public void onAnalyzeFailed() {
                ToastUtils.toast("解析二维码失败", Toast.LENGTH_LONG);
            }
        });
    }
}
