/*
 * Shows a paged building list whose query is built from filter fields that arrive as EventBus
 * events, and keeps the device location for distance sorting. initViews registers for events,
 * wires the adapter to the shared list, loads page 1 and starts location updates. Each filter
 * event overwrites only its own fields, resets pageNum to 1 and refetches, so earlier filters stay
 * in force. getListData replaces the list on page 1 and appends on later pages; the load-more
 * listener compares the list size with the server total to decide whether to fetch the next page.
 * Location stops on pause, restarts on resume and is released with the view.
 */
package com.privevan.yc.fragment.hous;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privevan.yc.R;
import com.privevan.yc.core.BaseFragment;
import com.privevan.yc.fragment.hous.adapter.HourseListAdapter;
import com.privevan.yc.fragment.hous.bean.EventSearchBean;
import com.privevan.yc.fragment.hous.bean.HourseListBean;
import com.privevan.yc.fragment.hous.bean.RequestMoreBean;
import com.privevan.yc.fragment.hous.bean.RequestPriceBean;
import com.privevan.yc.fragment.hous.bean.RequestRegionIdsBean;
import com.privevan.yc.fragment.hous.bean.RequestRoomCountBean;
import com.privevan.yc.fragment.hous.bean.RequestSortBean;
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

@Page(name = "sye")
public class HomeListFragment extends BaseFragment {
    private HourseListAdapter listAdapter;
    private List<HourseListBean.FirstListBean> list = new ArrayList<>();

    /**
     * One-based page index. Each request asks for 10 rows, and every filter change resets it to 1.
     */
    private int pageNum = 1;
    /**
     * Filter values start empty and are sent as they are with every request, empty ones included.
     */
    private String searchName = "";
    private String regionIds = "";
    private String roomCount = "";
    private String totalPriceBegin = "";
    private String totalPriceEnd = "";
    private String unitPriceBegin = "";
    private String unitPriceEnd = "";
    private String orderByColumn = "";
    private String isAsc = "";

    private String houseType = "";
    private String fitmentType = "";
    private String deliveryType = "";
    private String area = "";
    /**
     * Row count reported by the last response; it is used to stop paging.
     */
    private int total;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.llNodata)
    LinearLayout llNodata;

    /**
     * 声明AMapLocationClient类对象
     */
    private AMapLocationClient mLocationClient = null;

    /**
     * 声明AMapLocationClientOption对象
     */
    public AMapLocationClientOption mLocationOption = null;

    private double latitude;
    private double longitude;

    /**
     * The coordinates actually sent. They hold values only under the distance sort and stay empty
     * otherwise.
     */
    private String latitudeRequest = "";
    private String longitudeRequest = "";

    /**
     * 声明定位回调监听器
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    amapLocation.getLocationType();//获取当前定位结果来源

                    latitude = amapLocation.getLatitude();//获取纬度
                    longitude = amapLocation.getLongitude();//获取经度
                    amapLocation.getAccuracy();
                }
            }
        }
    };

    @Override
    protected TitleBar initTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.homelistfragment;
    }

    @Override
    protected void initViews() {
        // This registration is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        listAdapter = new HourseListAdapter(R.layout.adapter_news_card_view_list_item, list, getContext());
        recyclerView.setAdapter(listAdapter);

        getListData();
        jumpFragment();
        getCurrentLocationLatLng();
    }

    private void getCurrentLocationLatLng() {
        //初始化定位
        mLocationClient = new AMapLocationClient(getContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Updates repeat every 3500 ms until stopLocation or onDestroy is called.
        mLocationOption.setInterval(3500);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 此方法为每隔固定时间会发起一次定位请求
        mLocationClient.startLocation();
    }

    private void jumpFragment() {
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped row's id to the detail page under the key "id".
                openNewPage(HousDetailFragment.class, "id", list.get(position).getId());
            }
        });

        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The check runs 400 ms after load-more is requested, posted on the RecyclerView.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: with total 23 and 10 rows per page, the list holds 20 after
                        // pages 1 and 2, which is below 23, so page 3 loads; once it holds 23,
                        // loading ends.
                        if (list.size() < total) {
                            pageNum += 1;
                            getListData();
                        } else {
                            listAdapter.loadMoreEnd();
                        }
                    }
                }, 400);
            }
        }, recyclerView);
    }

    /**
     * Sends the page and every filter field as query parameters; regionIds goes under regionNames
     * and roomCount under roomCounts.
     */
    private void getListData() {
        XHttp.get("/v1/building/list")
                .params("pageNum", String.valueOf(pageNum))
                .params("pageSize", "10")
                .params("name", searchName)
                .params("regionNames", regionIds)
                .params("roomCounts", roomCount)
                .params("totalPriceBegin", totalPriceBegin)
                .params("totalPriceEnd", totalPriceEnd)
                .params("unitPriceBegin", unitPriceBegin)
                .params("unitPriceEnd", unitPriceEnd)
                .params("orderByColumn", orderByColumn)
                .params("isAsc", isAsc)
                .params("area", area)
                .params("deliveryType", deliveryType)
                .params("fitmentType", fitmentType)
                .params("houseType", houseType)
                .params("latitude", latitudeRequest)
                .params("longitude", longitudeRequest)
                .execute(new SimpleCallBack<HourseListBean>() {
                    @Override
                    public void onSuccess(HourseListBean response) {
                        total = response.getTotal();
                        List<HourseListBean.FirstListBean> tempList = response.getRecords();
                        // Page 1 replaces the rows and shows or hides the no-data view; later
                        // pages append rows and end the load-more spinner.
                        if (pageNum == 1) {
                            if (tempList.size() == 0) {
                                llNodata.setVisibility(View.VISIBLE);
                            } else {
                                llNodata.setVisibility(View.GONE);
                            }

                            list.clear();
                            list.addAll(tempList);
                            listAdapter.notifyDataSetChanged();
                        } else {
                            list.addAll(tempList);
                            listAdapter.notifyDataSetChanged();
                            listAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Any error marks load-more as ended and toasts the server message.
                        listAdapter.loadMoreEnd();
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object message) {
        // The homeRefresh message reloads page 1 with all current filters unchanged.
        if (message.equals("homeRefresh")) {
            listAdapter.loadMoreComplete();
            pageNum = 1;
            getListData();
        } else if (message instanceof EventSearchBean) {
            EventSearchBean eventSearchBean = (EventSearchBean) message;
            pageNum = 1;
            searchName = eventSearchBean.getSearch();
            getListData();
            listAdapter.loadMoreComplete();
        } else if (message instanceof RequestRegionIdsBean) {
            RequestRegionIdsBean idsBean = (RequestRegionIdsBean) message;
            regionIds = idsBean.getRegionIds();
            pageNum = 1;
            getListData();
            listAdapter.loadMoreComplete();
        } else if (message instanceof RequestRoomCountBean) {
            RequestRoomCountBean roomCountBean = (RequestRoomCountBean) message;
            roomCount = roomCountBean.getRoomCount();
            pageNum = 1;
            getListData();
            listAdapter.loadMoreComplete();
        } else if (message instanceof RequestPriceBean) {
            RequestPriceBean priceBean = (RequestPriceBean) message;
            totalPriceBegin = priceBean.getTotalPriceBegin();
            totalPriceEnd = priceBean.getTotalPriceEnd();
            unitPriceBegin = priceBean.getUnitPriceBegin();
            unitPriceEnd = priceBean.getUnitPriceEnd();
            pageNum = 1;
            getListData();
            listAdapter.loadMoreComplete();
        } else if (message instanceof RequestSortBean) {
            RequestSortBean sortBean = (RequestSortBean) message;
            orderByColumn = sortBean.getOrderByColumn();
            isAsc = sortBean.getIsAsc();
            // Coordinates go out only for the distance sort; any other sort clears them, so the
            // server gets empty values.
            if (orderByColumn.equals("distance")) {
                if (TextUtils.isEmpty(String.valueOf(latitude))) {
                    latitudeRequest = "";
                    longitudeRequest = "";
                } else {
                    latitudeRequest = String.valueOf(latitude);
                    longitudeRequest = String.valueOf(longitude);
                }
            } else {
                latitudeRequest = "";
                longitudeRequest = "";
            }

            pageNum = 1;
            getListData();
            listAdapter.loadMoreComplete();
        } else if (message instanceof RequestMoreBean) {
            RequestMoreBean moreBean = (RequestMoreBean) message;
            area = moreBean.getArea();
            deliveryType = moreBean.getDeliveryType();
            fitmentType = moreBean.getFitmentType();
            houseType = moreBean.getHouseType();

            pageNum = 1;
            getListData();
            listAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // The location client created in initViews is released together with the view.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the updates that onPause stopped.
        if (mLocationClient != null) {
            mLocationClient.startLocation();
        }
    }

    /**
     * Location updates stop on pause and start again on resume; the client is released in
     * onDestroyView.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }
}
