/*
 * Shows the detail page of one building project: it reads the building id from the fragment
 * arguments, sizes the banner and status-bar spacers, builds two mirrored six-tab bars, and starts
 * two GETs on the same building path. The typed response fills the header, price, news,
 * building-info, tag and banner sections, and stores the name, coordinates, sales office, phone
 * and collect flag in fields. It then drives the map marker, the nearby-building request and four
 * AMap POI searches. The untyped response supplies the floor-plan groups; the selected group
 * rebuilds the horizontal plan list. Clicks reuse the stored fields for navigation, calling,
 * reporting and the collect toggle, and the embedded MapView is driven from the fragment lifecycle
 * callbacks.
 */
package com.privevan.yc.fragment.hous;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.quavetia.frame.tablayout.SnTabLayout;
import com.privevan.yc.R;
import com.privevan.yc.activity.ReportActivity;
import com.privevan.yc.activity.WebViewActivity;
import com.privevan.yc.adapter.DetailRoomTitleAdapter;
import com.privevan.yc.adapter.MapLocationListAdapter;
import com.privevan.yc.bean.MapBoundData;
import com.privevan.yc.bean.MyRoomListBean;
import com.privevan.yc.bean.PhotoOrVideoBean;
import com.privevan.yc.bean.RoomFirstListBean;
import com.privevan.yc.click_item.OnItemClick;
import com.privevan.yc.core.BaseFragment;
import com.privevan.yc.core.http.entity.BuildingBean;
import com.privevan.yc.fragment.BuildInfoListFragment;
import com.privevan.yc.fragment.OnePhotoFragment;
import com.privevan.yc.fragment.hous.adapter.BelongAdapter;
import com.privevan.yc.fragment.hous.adapter.DetailDynamicAdapter;
import com.privevan.yc.fragment.hous.adapter.DetailInfoAdapter;
import com.privevan.yc.fragment.hous.adapter.DeteilRoomTypeAdapter;
import com.privevan.yc.fragment.hous.adapter.HomeTagAdapter;
import com.privevan.yc.fragment.hous.adapter.HourseDetailBannerAdapter;
import com.privevan.yc.fragment.hous.bean.BelongData;
import com.privevan.yc.item_space.DetailItem;
import com.privevan.yc.item_space.NearbyItem;
import com.privevan.yc.utils.LocationUtil;
import com.privevan.yc.utils.NavigationBarUtil;
import com.privevan.yc.utils.StringTool;
import com.privevan.yc.utils.Utils;
import com.privevan.yc.utils.mmkv.UserInfoUtils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xutil.display.DensityUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as an XPage page; the nearby-building click below opens a new instance of this same
 * page with an "id" argument.
 */
@Page(name = "房源详情")
public class HousDetailFragment extends BaseFragment {


    @BindView(R.id.ivTopBack)
    ImageView ivTopBack;
    @BindView(R.id.reBack)
    RelativeLayout reBack;
    @BindView(R.id.tvCollect)
    TextView tvCollect;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    private boolean detailCollectStatus = false;//详情收藏状态
    @BindView(R.id.viewPager2)
    ViewPager2 viewPager2;
    @BindView(R.id.tvVideo)
    TextView tvVideo;
    @BindView(R.id.tvPhoto)
    TextView tvPhoto;
    @BindView(R.id.tabChangeTop)
    SnTabLayout tabChangeTop;
    @BindView(R.id.detail_tab)
    SnTabLayout detail_tab;
    private String name;
    private String id;
    private Bundle bundle;
    @BindView(R.id.reBanner)
    RelativeLayout reBanner;
    @BindView(R.id.viewHeight)
    View viewHeight;
    @BindView(R.id.viewTop)
    View viewTop;
    @BindView(R.id.detailName)
    TextView detailName;
    @BindView(R.id.detailNickname)
    TextView detailNickname;
    @BindView(R.id.recyclerViewTag)
    RecyclerView recyclerViewTag;
    @BindView(R.id.detail_averageprice)
    TextView detailAveragePrice;
    @BindView(R.id.detail_totalprice)
    TextView detailTotalPrice;
    @BindView(R.id.detail_housetype)
    TextView detailHouseType;
    @BindView(R.id.detail_use)
    TextView detailUse;
    @BindView(R.id.detail_salesoffice)
    TextView detailSalesOffice;
    @BindView(R.id.detail_time)
    TextView detailTime;
    @BindView(R.id.reDongtai)
    RelativeLayout reDongtai;
    @BindView(R.id.recyclerViewDynamic)
    RecyclerView recyclerViewDynamic;
    @BindView(R.id.reLouDong)
    RelativeLayout reLouDong;
    @BindView(R.id.recyclerViewInfo)
    RecyclerView recyclerViewInfo;
    @BindView(R.id.recyclerViewNearby)
    RecyclerView recyclerViewNearby;
    @BindView(R.id.tvBus)
    TextView tvBus;
    @BindView(R.id.tvMoter)
    TextView tvMoter;
    @BindView(R.id.tvHospital)
    TextView tvHospital;
    @BindView(R.id.tvAtm)
    TextView tvAtm;
    @BindView(R.id.nestedScroll)
    NestedScrollView nestedScroll;
    /**
     * Heights of the name, alias, price, use, time and navigation rows, rewritten by the pre-draw
     * listeners set up in initViews; initScrollChange adds them into its tab threshold at the
     * moment it runs.
     */
    private int heightOne, heightTwo, heightThree, heightFour, heightFive, heightSix;
    @BindView(R.id.llPriceP)
    LinearLayout llPriceP;
    @BindView(R.id.llYongTu)
    LinearLayout llYongTu;
    @BindView(R.id.llTime)
    LinearLayout llTime;
    @BindView(R.id.reDaohang)
    RelativeLayout reDaohang;
    @BindView(R.id.llMagic)
    LinearLayout llMagic;
    /**
     * Status bar height in pixels, used for the two spacer views and for both scroll thresholds.
     */
    private int statusBarHeight;
    private int tabPosition; //顶部导航栏选中位置
    private String[] titles = {"视频", "图片"};
    @BindView(R.id.llLouDongLabel)
    LinearLayout llLouDongLabel;
    @BindView(R.id.tvLouDongInfo)
    TextView tvLouDongInfo;
    private String buildingId; //服务端需要的key值
    private List<PhotoOrVideoBean> listPhotoOrVideo = new ArrayList<>();
    /**
     * Photo and video URLs collected from the building's sourceList; in the shown code they are
     * only appended to, and listPhoto is also handed to the photo viewer and the building-info
     * page.
     */
    private List<String> listPhoto = new ArrayList<>();
    private List<String> listVideo = new ArrayList<>();
    /**
     * Becomes true once any sourceList entry of category "3" is seen, and then selects the
     * video-first banner layout in onTopBanner.
     */
    private boolean videoStatus = false; //是否有视频
    private int currentPosition = 0;
    @BindView(R.id.tvNagivation)
    TextView tvNagivation;
    @BindView(R.id.tvCallPhone)
    TextView tvCallPhone;
    @BindView(R.id.recyclerViewRoom)
    RecyclerView recyclerViewRoom;
    @BindView(R.id.tvXiangsiPan)
    TextView tvXiangsiPan;
    @BindView(R.id.tvZhoubian)
    TextView tvZhoubian;
    @BindView(R.id.recyclerViewRoomTitle)
    RecyclerView recyclerViewRoomTitle;
    @BindView(R.id.tvHuXingNum)
    TextView tvHuXingNum;
    @BindView(R.id.tvHuXingLabel)
    TextView tvHuXingLabel;
    @BindView(R.id.reHuXing)
    RelativeLayout reHuXing;
    @BindView(R.id.tvLouDongLook)
    TextView tvLouDongLook;
    private List<RoomFirstListBean> firstList = new ArrayList<>(); //当前楼盘的户型种类
    @BindView(R.id.llRule)
    LinearLayout llRule;
    @BindView(R.id.sbBaobei)
    SuperButton sbBaobei;
    /**
     * Screen width in pixels, read once in initViews; the banner height is derived from it, and it
     * is passed to the plan and nearby-building adapters.
     */
    private int widthPixels;
    @BindView(R.id.mapView)
    MapView mapView;
    /**
     * Map controller taken from mapView in initViews; it stays null if mapView is null, and
     * setMapCenter calls it without a check.
     */
    private AMap aMap;
    /**
     * Strings copied from the building response; the POI searches and setMapCenter parse the
     * coordinates with Double.valueOf, and navigation puts them and salesOffice into a URI.
     */
    private String latitude, longitude, salesOffice;
    /**
     * Search objects and result list shared by all four POI methods. Each call overwrites
     * searchBus and queryBus, so after the four searches started on load these hold the last one
     * started, while pois holds whichever result arrived last.
     */
    private PoiSearch searchBus;
    private PoiSearch.Query queryBus;
    private ArrayList<PoiItem> pois;
    private MapLocationListAdapter mapLocationListAdapt;
    @BindView(R.id.recyclerViewMapSearch)
    RecyclerView recyclerViewMapSearch;
    /**
     * Rows behind recyclerViewMapSearch; a search started with status true clears this list and
     * refills it from its results.
     */
    private List<MapBoundData> mapList = new ArrayList<>();
    @BindView(R.id.tv_bbtime)
    TextView tv_bbtime;

    @BindView(R.id.tv_time)
    TextView tv_time;

    /**
     * AMap's MapView must receive the host's lifecycle calls; onCreate is forwarded here, once the
     * bound view exists, and the other callbacks at the end of the class do the same.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected TitleBar initTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hourse_detail;
    }

    /**
     * Runs setup in a fixed order: measurements and arguments first, because the banner, spacers
     * and adapters need widthPixels and statusBarHeight; then the tab bars and the two network
     * requests; then layout managers and the scroll and size listeners. The requests are
     * asynchronous, so their callbacks run after this method returns.
     */
    @Override
    protected void initViews() {
        statusBarHeight = NavigationBarUtil.getStatusBarHeight(getContext());
        DisplayMetrics dm = getResources().getDisplayMetrics();
        widthPixels = dm.widthPixels;
        // getArguments() must be non-null here; the "id" value is used unchanged in the request
        // paths and the navigation to other pages.
        buildingId = getArguments().getString("id");
        ViewGroup.LayoutParams layoutParams = reBanner.getLayoutParams();
        // Integer division runs first: a 1080-pixel-wide screen gives 1080 / 3 * 2 = 720, while
        // 1079 gives 359 * 2 = 718.
        layoutParams.height = widthPixels / 3 * 2;
        reBanner.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams params = viewHeight.getLayoutParams();
        // Both spacer views take exactly the status bar height, e.g. 72 px on a device reporting
        // that, and the same value feeds both scroll thresholds.
        params.height = statusBarHeight;
        viewHeight.setLayoutParams(params);
        ViewGroup.LayoutParams top = viewTop.getLayoutParams();
        top.height = statusBarHeight;
        viewTop.setLayoutParams(top);


        // aMap is needed later by setMapCenter when the building response arrives.
        if (mapView != null) {
            aMap = mapView.getMap();
        }

        // Tabs are added before the requests start, so both bars hold their six entries before any
        // section is filled.
        onTopChange();
        onBottomList();
        // Both requests hit /v1/building/{id}: getInfoData reads the body as a BuildingBean, and
        // getRoomInfoData reads it as generic JSON to reach buildingRoomInfoList.
        getInfoData();
        getRoomInfoData();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewRoom.addItemDecoration(new DetailItem());
        recyclerViewRoom.setLayoutManager(linearLayoutManager);
        recyclerViewDynamic.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewInfo.setLayoutManager(new LinearLayoutManager(getContext()));
        LinearLayoutManager nearByManager = new LinearLayoutManager(getContext());
        nearByManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewNearby.setLayoutManager(nearByManager);
        recyclerViewNearby.addItemDecoration(new NearbyItem());
        LinearLayoutManager roomTitleMaanger = new LinearLayoutManager(getContext());
        roomTitleMaanger.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewRoomTitle.setLayoutManager(roomTitleMaanger);
        // The adapter is built on mapList here, before any POI search can report, so each later
        // refill only needs notifyDataSetChanged.
        recyclerViewMapSearch.setLayoutManager(new LinearLayoutManager(getAttachContext()));
        mapLocationListAdapt = new MapLocationListAdapter(mapList);
        recyclerViewMapSearch.setAdapter(mapLocationListAdapt);

        // 默认点击公交
        tvBus.setTextColor(getResources().getColor(R.color.app_green_color));

        // initScrollChange copies the six height fields into its local tabHeight when it runs;
        // later updates from the pre-draw listeners below do not change that threshold.
        initScrollChange();
        ViewTreeObserver vto1 = detailName.getViewTreeObserver();
        // Each pre-draw listener stays registered and rewrites its height field on every draw
        // pass; returning true lets the draw go ahead.
        vto1.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                heightOne = detailName.getHeight();
                return true;
            }
        });
        ViewTreeObserver vto2 = detailNickname.getViewTreeObserver();
        vto2.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                heightTwo = detailNickname.getHeight();
                return true;
            }
        });
        ViewTreeObserver vto3 = llPriceP.getViewTreeObserver();
        vto3.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // This one reads the measured height, while the other five read the laid-out
                // height.
                heightThree = llPriceP.getMeasuredHeight();
                return true;
            }
        });
        ViewTreeObserver vto4 = llYongTu.getViewTreeObserver();
        vto4.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                heightFour = llYongTu.getHeight();
                return true;
            }
        });
        ViewTreeObserver vto5 = llTime.getViewTreeObserver();
        vto5.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                heightFive = llTime.getHeight();
                return true;
            }
        });
        ViewTreeObserver vto6 = reDaohang.getViewTreeObserver();
        vto6.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                heightSix = reDaohang.getHeight();
                return true;
            }
        });
    }

    /**
     * nestedScroll滑动监听
     */
    private void initScrollChange() {
        // Threshold for the title bar: with a 72 px status bar and 100dp = 300 px at density 3,
        // changeHeight is 372 px.
        int changeHeight = statusBarHeight + DensityUtils.dip2px(100); //显示顶部view的高度
        // Offset past which the floating tab bar appears: banner height plus the six row heights
        // plus 186dp plus the status bar. With a 720 px banner, rows summing to 400 px, 186dp =
        // 558 px and a 72 px status bar, tabHeight is 1750 px.
        int tabHeight = widthPixels / 3 * 2 + heightOne + heightTwo + heightThree + heightFour + heightFive + heightSix + DensityUtils.dip2px(186) + statusBarHeight;
        nestedScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // At the top the title bar is fully transparent; past changeHeight it is opaque.
                // Offsets from 1 to changeHeight match neither branch, so alpha and tab visibility
                // keep their last values.
                if (scrollY <= 0) {   //设置标题栏透明度
                    llTop.setAlpha(0);
                } else if (scrollY > changeHeight) {
                    llTop.setAlpha(1);
                    // The top tab bar is toggled only while the title bar is opaque; with
                    // tabHeight 1750, a scrollY of 1800 shows it and 1000 hides it.
                    if (scrollY > tabHeight) {
                        tabChangeTop.setVisibility(View.VISIBLE);
                    } else {
                        tabChangeTop.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 获取公交信息
     */
    private void initBusData(final boolean status) {
        // Any exception while building or starting the search, including Double.valueOf on a null
        // or non-numeric coordinate, is caught and dropped, leaving the label and list unchanged.
        try {
            // Keyword query with empty category and city; only the first result page, of at most
            // 20 items, is read.
            queryBus = new PoiSearch.Query("公交", "", "");
            queryBus.setPageSize(20);// 设置每页最多返回多少条poiitem
            searchBus = new PoiSearch(getAttachContext(), queryBus);
            // Circle of radius 10000 around the building; AMap's SearchBound radius is in metres,
            // so this covers 10 km.
            searchBus.setBound(new PoiSearch.SearchBound(new LatLonPoint(Double.valueOf(latitude), Double.valueOf(longitude)), 10000));
            searchBus.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult poiResult, int i) {
                    // Only result code 1000 is handled; any other code leaves the count label and
                    // the list as they were.
                    if (i == 1000) {
                        // 取得第一页的poiitem数据
                        pois = poiResult.getPois();
                        // The count is the size of the first page, so with setPageSize(20) it
                        // shows at most 20.
                        tvBus.setText("公交(" + pois.size()+")");
                        // status true means this category is the one on display, so the shared
                        // mapList is replaced with title and distance rows. With false the search
                        // only refreshes the count in its label, as for the three categories
                        // started on load.
                        if (status) {
                            mapList.clear();
                            for (PoiItem bean : pois) {
                                MapBoundData data = new MapBoundData();
                                data.setTitle(bean.getTitle());
                                data.setDistance(String.valueOf(bean.getDistance()));
                                mapList.add(data);
                            }
                            mapLocationListAdapt.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int i) {

                }
            });
            // Returns at once; the listener above runs after the search completes, possibly after
            // another category's call has already replaced searchBus and queryBus.
            searchBus.searchPOIAsyn();// 异步搜索
        } catch (Exception e) {

        }


    }

    /**
     * 获取地铁信息
     */
    private void initMetroData(final boolean status) {
        // Same flow as initBusData for the keyword "地铁", writing its count to tvMoter; this search
        // and the next two are built with getContext() rather than getAttachContext().
        try {
            queryBus = new PoiSearch.Query("地铁", "", "");
            queryBus.setPageSize(20);// 设置每页最多返回多少条poiitem
            searchBus = new PoiSearch(getContext(), queryBus);
            searchBus.setBound(new PoiSearch.SearchBound(new LatLonPoint(Double.valueOf(latitude), Double.valueOf(longitude)), 10000));
            searchBus.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult poiResult, int i) {
                    if (i == 1000) {
                        // 取得第一页的poiitem数据
                        pois = poiResult.getPois();
                        tvMoter.setText("地铁(" + pois.size()+")");
                        if (status) {
                            mapList.clear();
                            for (PoiItem bean : pois) {
                                MapBoundData data = new MapBoundData();
                                data.setTitle(bean.getTitle());
                                data.setDistance(String.valueOf(bean.getDistance()));
                                mapList.add(data);
                            }
                            mapLocationListAdapt.notifyDataSetChanged();
                        }

                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int i) {

                }
            });
            searchBus.searchPOIAsyn();// 异步搜索
        } catch (Exception e) {

        }

    }

    /**
     * 获取医院信息
     */
    private void initHospitalData(final boolean status) {
        try {
            // Same flow for the keyword "医院", with its count shown in tvHospital.
            queryBus = new PoiSearch.Query("医院", "", "");
            queryBus.setPageSize(20);// 设置每页最多返回多少条poiitem
            searchBus = new PoiSearch(getContext(), queryBus);
            searchBus.setBound(new PoiSearch.SearchBound(new LatLonPoint(Double.valueOf(latitude), Double.valueOf(longitude)), 10000));
            searchBus.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult poiResult, int i) {
                    if (i == 1000) {
                        // 取得第一页的poiitem数据
                        pois = poiResult.getPois();
                        tvHospital.setText("医院(" + pois.size()+")");
                        if (status) {
                            mapList.clear();
                            for (PoiItem bean : pois) {
                                MapBoundData data = new MapBoundData();
                                data.setTitle(bean.getTitle());
                                data.setDistance(String.valueOf(bean.getDistance()));
                                mapList.add(data);
                            }
                            mapLocationListAdapt.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int i) {

                }


            });
            searchBus.searchPOIAsyn();// 异步搜索
        } catch (Exception e) {

        }

    }

    /**
     * 获取ATM信息
     */
    private void initAMTData(final boolean status) {
        try {
            // Same flow for the keyword "银行", with its count shown in tvAtm; the listener's two
            // callbacks are declared in the opposite order, which has no effect on behaviour.
            queryBus = new PoiSearch.Query("银行", "", "");
            queryBus.setPageSize(20);// 设置每页最多返回多少条poiitem
            searchBus = new PoiSearch(getContext(), queryBus);
            searchBus.setBound(new PoiSearch.SearchBound(new LatLonPoint(Double.valueOf(latitude), Double.valueOf(longitude)), 10000));
            searchBus.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int i) {

                }

                @Override
                public void onPoiSearched(PoiResult poiResult, int i) {
                    if (i == 1000) {
                        // 取得第一页的poiitem数据
                        pois = poiResult.getPois();
                        tvAtm.setText("银行(" + pois.size()+")");
                        if (status) {
                            mapList.clear();
                            for (PoiItem bean : pois) {
                                MapBoundData data = new MapBoundData();
                                data.setTitle(bean.getTitle());
                                data.setDistance(String.valueOf(bean.getDistance()));
                                mapList.add(data);
                            }
                            mapLocationListAdapt.notifyDataSetChanged();
                        }

                    }
                }
            });
            searchBus.searchPOIAsyn();// 异步搜索
        } catch (Exception e) {

        }

    }

    /**
     * 地图移动至中心
     *
     */
    private void setMapCenter() {
        // Double.valueOf throws on a null or non-numeric coordinate and nothing here catches it,
        // so this must run only after latitude and longitude are set from the response.
        LatLng latLng = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(latLng);
        aMap.moveCamera(cameraUpdate);
        // Two separate camera moves: the first centres on the building, the second sets zoom level
        // 12 and keeps that centre.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
        //设置图标
        View view = LayoutInflater.from(getContext()).inflate(R.layout.marker_layout, null);
        // The marker icon is a rendered layout carrying the building name;
        // BitmapDescriptorFactory.fromView turns that view into a bitmap.
        TextView marker_text = view.findViewById(R.id.marker_text);
        marker_text.setText(name);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(view);
        MarkerOptions option = new MarkerOptions().position(latLng).title(name).icon(bitmap);
        // Each call adds one more marker; in this class setMapCenter is called only from the
        // building response.
        aMap.addMarker(option);

    }

    /**
     * 获取户型信息
     */
    private int roomNum = 0; //户型信息数量
    /**
     * Builds the floor-plan groups from buildingRoomInfoList: each key becomes a title tab that
     * holds its plan array as JSON text, and the first tab is preselected and shown through
     * setRoomPhotoView.
     */
    private void getRoomInfoData() {
        XHttp.get("/v1/building/" + buildingId).execute(new SimpleCallBack<Object>() {
            private JSONArray jsonArray;

            @Override
            public void onSuccess(Object response) throws Throwable {
                try {
                    // The parsed body is turned back into JSON text so org.json can read it;
                    // getJSONObject throws JSONException if buildingRoomInfoList is missing or not
                    // an object, and the catch below only logs it.
                    JSONObject jobData = new JSONObject(GsonUtils.toJson(response));
                    String roomContent = jobData.getJSONObject("buildingRoomInfoList").toString();
                    Map<Integer, Object> map = new HashMap<>();
                    // Gson fills a HashMap from the object text; the declared Integer key type is
                    // not enforced at runtime, and keys are used only through String.valueOf.
                    map = new Gson().fromJson(roomContent, map.getClass());
                    // With no groups, the plan section and its label are hidden and nothing else
                    // is built, so firstList stays empty and detailHouseType keeps its layout
                    // text.
                    if (map.size() == 0) {
                        reHuXing.setVisibility(View.GONE);
                        tvHuXingLabel.setVisibility(View.GONE);
                        return;
                    }
                    reHuXing.setVisibility(View.VISIBLE);
                    // Each group adds its plan count to roomNum. For key "2" with 3 plans and key
                    // "3" with 1 plan, firstList gets titles "2" and "3" with nums "3" and "1",
                    // and roomNum becomes 4. The order follows the map's iteration order.
                    for (Map.Entry<Integer, Object> entry : map.entrySet()) {
                        jsonArray = new JSONArray(GsonUtils.toJson(entry.getValue()));
                        // roomNum is a field and is not reset here, so a second successful run of
                        // this callback would add to the earlier total.
                        roomNum = roomNum + jsonArray.length();
                        RoomFirstListBean firstBean = new RoomFirstListBean();
                        firstBean.setTitle(String.valueOf(entry.getKey()));
                        firstBean.setNum(String.valueOf(jsonArray.length()));
                        firstBean.setContent(GsonUtils.toJson(entry.getValue()));
                        firstList.add(firstBean);
                    }
                    tvHuXingNum.setText("户型信息(" + roomNum + ")");
                    // The size check above guarantees at least one group, so get(0) has an
                    // element.
                    firstList.get(0).setCheck(true);
                    DetailRoomTitleAdapter detailRoomTitleAdapter = new DetailRoomTitleAdapter(firstList);
                    recyclerViewRoomTitle.setAdapter(detailRoomTitleAdapter);
                    // Selecting a group clears every check flag, marks the chosen one, redraws the
                    // titles and rebuilds the plan list from that group's stored JSON.
                    detailRoomTitleAdapter.setOnClickListener(new OnItemClick() {
                        @Override
                        public void onClickListener(int position) {
                            for (RoomFirstListBean bean : firstList) {
                                bean.setCheck(false);
                            }
                            firstList.get(position).setCheck(true);
                            detailRoomTitleAdapter.notifyDataSetChanged();
                            setRoomPhotoView(firstList.get(position).getContent());
                        }
                    });
                    setRoomPhotoView(firstList.get(0).getContent());
                    StringBuilder stringBuilder = new StringBuilder();
                    for (RoomFirstListBean item : firstList) {
                        stringBuilder.append(item.getTitle() + "/");
                    }
                    // Titles are joined with "/" and the trailing slash is cut off: titles "2" and
                    // "3" give "2/3" and the text "2/3居室".
                    detailHouseType.setText(stringBuilder.substring(0, stringBuilder.toString().length() - 1) + "居室");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    /**
     * 户型信息列表数据展示
     *
     * @param content
     */
    private List<MyRoomListBean> list;

    /**
     * Parses one group's plan array into MyRoomListBean rows and installs a new adapter on
     * recyclerViewRoom. getString throws if title, area, orientation, livingRoomCount or price is
     * missing; the exception is logged and no adapter is set, so the previous group's plans stay
     * on screen.
     */
    private void setRoomPhotoView(String content) {
        // list is reassigned on every call, and the click handler reads the field, so it always
        // works on the plans of the group shown last.
        list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(content);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonBean = jsonArray.getJSONObject(i);
                MyRoomListBean bean = new MyRoomListBean();
                bean.setTitle(jsonBean.getString("title"));
                bean.setArea(jsonBean.getString("area"));
                bean.setOrientation(jsonBean.getString("orientation"));
                bean.setLivingRoomCount(jsonBean.getString("livingRoomCount"));
                bean.setPrice(jsonBean.getString("price"));
                // A plan with an empty or missing sourceList is kept with an empty url.
                bean.setUrlFromSources(jsonBean);
                list.add(bean);
            }
            // A fresh adapter replaces the previous one on each call; widthPixels is passed for
            // item sizing.
            DeteilRoomTypeAdapter adapter = new DeteilRoomTypeAdapter(list, widthPixels);
            recyclerViewRoom.setAdapter(adapter);
            adapter.setOnClickListener(new OnItemClick() {
                @Override
                public void onClickListener(int position) {
                    String url = list.get(position).getUrl();
                    // Opens the single-photo page with the plan's url, which is empty for a plan
                    // without sources.
                    openNewPage(OnePhotoFragment.class, "url", url);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 顶部banner(有视频和无视频)
     */
    private void onTopBanner() {
        // Called once the sources are sorted. It builds the banner either with videos in front of
        // photos and the video/photo switch shown, or with photos only and the switch hidden.
        if (videoStatus) {
            List<String> listTotal = new ArrayList<>();
            // Videos come first, so page 0 is the first video and photos start after the videos;
            // the tvPhoto click jumps to page 1 on that basis.
            listTotal.addAll(listVideo);
            listTotal.addAll(listPhoto);
            llMagic.setVisibility(View.VISIBLE);
            HourseDetailBannerAdapter bannerAdapter = new HourseDetailBannerAdapter(listTotal);
            viewPager2.setAdapter(bannerAdapter);
            // Keeps the video/photo switch in step with swiping: page 0 highlights video, and any
            // other page highlights photo.
            viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    if (position == 0) {
                        tvVideo.setTextColor(getResources().getColor(R.color.white));
                        tvPhoto.setTextColor(getResources().getColor(R.color.color_33));
                        tvVideo.setBackgroundResource(R.drawable.green_14_shape);
                        tvPhoto.setBackground(null);
                    } else {
                        tvVideo.setTextColor(getResources().getColor(R.color.color_33));
                        tvPhoto.setTextColor(getResources().getColor(R.color.white));
                        tvVideo.setBackground(null);
                        tvPhoto.setBackgroundResource(R.drawable.green_14_shape);
                    }
                }
            });
            bannerAdapter.setOnClickListener(new OnItemClick() {
                @Override
                public void onClickListener(int position) {
                    if (position == 0) {
                        // Video playback first asks for external storage read and write
                        // permissions; if they are denied, a toast explains why and nothing opens.
                        PermissionX.init(HousDetailFragment.this)
                                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .request(new RequestCallback() {
                                    @Override
                                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                        if (allGranted) {
                                            // position is 0 in this branch, so this plays the
                                            // first video.
                                            openNewPage(VideoFragment.class, "videoPath", listVideo.get(position));
                                        } else {
                                            ToastUtils.showShort("播放视频需要您手机的读写权限");
                                        }
                                    }
                                });
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("photo", (ArrayList<String>) listPhoto);
                        // The banner index is shifted down by one to index into listPhoto; with
                        // one video in front, banner page 3 opens listPhoto entry 2.
                        bundle.putInt("position", position - 1);
                        openPageForResult(PhotoViewPagerFragment.class, bundle, 100);
                    }
                }
            });
        } else {
            // Without video, banner pages map one to one onto listPhoto, so the position is passed
            // unchanged.
            llMagic.setVisibility(View.GONE);
            HourseDetailBannerAdapter bannerAdapter = new HourseDetailBannerAdapter(listPhoto);
            viewPager2.setAdapter(bannerAdapter);
            bannerAdapter.setOnClickListener(new OnItemClick() {
                @Override
                public void onClickListener(int position) {
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("photo", (ArrayList<String>) listPhoto);
                    bundle.putInt("position", position);
                    openPageForResult(PhotoViewPagerFragment.class, bundle, 100);
                }
            });
        }

    }

    /**
     * 顶部导航栏点击
     */
    private void onTopChange() {
        // Floating tab bar shown when scrolled far down. Its tab order must match the switch below
        // and the bottom bar's order, because a position selected in one bar is applied to the
        // other.
        SnTabLayout tabLayout = tabChangeTop;// 初始化tabLayout
        tabLayout.addTab(tabLayout.newTab().setText("客户规则"));
        tabLayout.addTab(tabLayout.newTab().setText("最新动态"));
        tabLayout.addTab(tabLayout.newTab().setText("户型信息"));
        tabLayout.addTab(tabLayout.newTab().setText("楼栋信息"));
        tabLayout.addTab(tabLayout.newTab().setText("周边配套"));
        tabLayout.addTab(tabLayout.newTab().setText("相似盘推荐"));
        tabChangeTop.setOnTabSelectedListener(new SnTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(SnTabLayout.Tab tab) {
                tabPosition = tab.getPosition();
                // Moves the other bar's indicator to the same position so both bars agree;
                // tabPosition is shared by both listeners.
                detail_tab.setScrollPosition(tabPosition, 0, true);
                // Each position scrolls the matching section's top to the top of nestedScroll: 0
                // rules, 1 news, 2 floor plans, 3 building info, 4 surroundings, 5 similar
                // projects. getTop is relative to the view's parent, so this lines up only for
                // sections that are direct children of the scroll content.
                switch (tabPosition) {
                    case 0:
                        nestedScroll.scrollTo(0, llRule.getTop());
                        break;
                    case 1:
                        nestedScroll.scrollTo(0, reDongtai.getTop());
                        break;
                    case 2:
                        nestedScroll.scrollTo(0, reHuXing.getTop());
                        break;
                    case 3:
                        nestedScroll.scrollTo(0, reLouDong.getTop());
                        break;
                    case 4:
                        nestedScroll.scrollTo(0, tvZhoubian.getTop());
                        break;
                    case 5:
                        nestedScroll.scrollTo(0, tvXiangsiPan.getTop());
                        break;

                }
            }

            @Override
            public void onTabUnselected(SnTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(SnTabLayout.Tab tab) {

            }
        });
    }

    /**
     * 底部列表
     */
    private void onBottomList() {
        // In-page copy of the same six tabs; a selection here is mirrored onto tabChangeTop and
        // triggers the same scrolls.
        SnTabLayout tabLayout = detail_tab;// 初始化tabLayout
        tabLayout.addTab(tabLayout.newTab().setText("客户规则"));
        tabLayout.addTab(tabLayout.newTab().setText("最新动态"));
        tabLayout.addTab(tabLayout.newTab().setText("户型信息"));
        tabLayout.addTab(tabLayout.newTab().setText("楼栋信息"));
        tabLayout.addTab(tabLayout.newTab().setText("周边配套"));
        tabLayout.addTab(tabLayout.newTab().setText("相似盘推荐"));
        detail_tab.setOnTabSelectedListener(new SnTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(SnTabLayout.Tab tab) {
                tabPosition = tab.getPosition();
                tabChangeTop.setScrollPosition(tabPosition, 0, true);
                switch (tabPosition) {
                    case 0:
                        nestedScroll.scrollTo(0, llRule.getTop());
                        break;
                    case 1:
                        nestedScroll.scrollTo(0, reDongtai.getTop());
                        break;
                    case 2:
                        nestedScroll.scrollTo(0, reHuXing.getTop());
                        break;
                    case 3:
                        nestedScroll.scrollTo(0, reLouDong.getTop());
                        break;
                    case 4:
                        nestedScroll.scrollTo(0, tvZhoubian.getTop());
                        break;
                    case 5:
                        nestedScroll.scrollTo(0, tvXiangsiPan.getTop());
                        break;

                }
            }

            @Override
            public void onTabUnselected(SnTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(SnTabLayout.Tab tab) {

            }
        });
    }

    /**
     * 获取详情信息
     */
    private String salePhone;
    @BindView(R.id.tvLookAll)
    TextView tvLookAll;
    @BindView(R.id.tvLookHouse)
    TextView tvLookHouse;

    private void getInfoData() {
        // Loads the main building record and fills every section that depends on it, then starts
        // the banner, map, nearby and POI work in that order.
        XHttp.get("/v1/building/" + buildingId).execute(new SimpleCallBack<BuildingBean>() {
            @Override
            public void onSuccess(BuildingBean response) {
                // A null body stops here, leaving name, coordinates and phone null; the banner,
                // map, nearby list and POI searches are then never started.
                if (response == null) {
                    return;
                }
                // These fields are read later by the map, the POI searches, navigation, calling
                // and the report action, so they must be set before those run.
                salePhone = response.getSalePhone();
                name = response.getName();
                // id is the id returned by the server and is what the report action and the nearby
                // request use; buildingId from the arguments is used for this page's own requests.
                id = response.getId();
                latitude = response.getLatitude();
                longitude = response.getLongitude();
                salesOffice = response.getSalesOffice();
                detailName.setText(name);
                // The alias line falls back to the name when StringTool.isEmptyNull reports the
                // alias as empty.
                detailNickname.setText("别名：" + (StringTool.isEmptyNull(response.getAlias()) ? response.getName() : response.getAlias()));
                String tagIds = response.getTagIds();
                // Tag ids arrive comma-separated, e.g. "4,7" becomes ["4","7"], and are mapped to
                // display texts through the yc_building_tag dictionary before filling a
                // four-column grid. With no tag ids, the tag list gets no layout manager or
                // adapter.
                if (!TextUtils.isEmpty(tagIds)) {
                    List<String> listTag = UserInfoUtils.getKeyDataContentList("yc_building_tag", Arrays.asList(tagIds.split(",")));
                    recyclerViewTag.setLayoutManager(new GridLayoutManager(getContext(), 4));
                    HomeTagAdapter adapter = new HomeTagAdapter(listTag);
                    recyclerViewTag.setAdapter(adapter);
                }
                // A null price shows as empty text; otherwise the value's toString gets the unit
                // appended, e.g. 25000 gives "25000元/㎡".
                detailAveragePrice.setText(response.getUnitPrice() == null ? "" : response.getUnitPrice().toString() + "元/㎡");
                detailTotalPrice.setText(response.getTotalPrice() == null ? "" : response.getTotalPrice().toString() + "万/套");
                detailUse.setText(response.getHouseType() == null ? "" : UserInfoUtils.getKeyDataContetnValue("yc_building_house_type", response.getHouseType().toString()));
                detailSalesOffice.setText("售楼处：" + (StringTool.isEmptyNull(response.getSalesOffice()) ? "" : response.getSalesOffice()));
                // The initial collect state comes from the server; onOroffCollect later flips it
                // locally.
                detailCollectStatus = response.getHasCollection();
                tvCollect.setSelected(detailCollectStatus);
                tvCollect.setText(detailCollectStatus ? "已收藏" : "收　藏");
                tvCollect.setTextColor(detailCollectStatus ? getResources().getColor(R.color.app_green_color) : getResources().getColor(R.color.color_61));
                detailTime.setText(StringTool.isEmptyNull(response.getBuildCooperation()) ? "" : response.getBuildCooperation() + "到期");
                // Both protection periods are shown in days, e.g. a validity time of 30 gives
                // "报备保护期：30天;" followed by the rule text.
                tv_bbtime.setText("报备保护期：" + response.getValidityTime() + "天;"+"超过保护期未带看则报备无效");
                tv_time.setText("带看保护时间："+response.getLookValidityTime()+"天;"+"超过保护期无法成交");

                List<BuildingBean.BuildingDynamicList> buildingDynamicList = response.getBuildingDynamicList();
                // Each list section is made visible only when its list has entries; with an empty
                // list, the section keeps the visibility set in the layout.
                if (buildingDynamicList.size() > 0) {
                    reDongtai.setVisibility(View.VISIBLE);
                    DetailDynamicAdapter dynamicAdapter = new DetailDynamicAdapter(response.getBuildingDynamicList());
                    recyclerViewDynamic.setAdapter(dynamicAdapter);
                    dynamicAdapter.setOnClickListener(new OnItemClick() {
                        @Override
                        public void onClickListener(int position) {
                            // Each news item opens the web view activity with that item's id.
                            startActivity(new Intent(getContext(), WebViewActivity.class).putExtra("id", response.getBuildingDynamicList().get(position).getId()));
                        }
                    });
                }
                List<BuildingBean.BuildingInfoList> buildingInfoList = response.getBuildingInfoList();
                if (buildingInfoList.size() > 0) {
                    reLouDong.setVisibility(View.VISIBLE);
                    llLouDongLabel.setVisibility(View.VISIBLE);
                    tvLouDongInfo.setText("楼栋信息（" + response.getBuildingInfoList().size() + "）");
                    // The building-info adapter also receives the pre-sale number.
                    DetailInfoAdapter infoAdapter = new DetailInfoAdapter(response.getBuildingInfoList(), response.getPreSaleNo());
                    recyclerViewInfo.setAdapter(infoAdapter);
                }
                // Nearby buildings are requested with the id returned by the server.
                getBelongData(response.getId());
                List<BuildingBean.SourceList> sourceList = response.getSourceList();
                for (BuildingBean.SourceList data : sourceList) {
                    // Sources are sorted by category string: "2" goes into listPhoto, and "3" goes
                    // into listVideo and sets videoStatus; other categories are skipped. equals is
                    // called on getCategory(), so that value must not be null.
                    if (data.getCategory().equals("2")) {
                        listPhoto.add(data.getUrl());
                    } else if (data.getCategory().equals("3")) {
                        videoStatus = true;
                        listVideo.add(data.getUrl());
                    }
                }
                // These steps rely on what was filled above: the banner needs both URL lists, the
                // marker needs the name and coordinates, and the searches need the coordinates.
                onTopBanner();
                setMapCenter();
                // The bus search starts with status true so it fills the visible list, matching
                // the bus label highlighted in initViews; the other three only fill their counts.
                initBusData(true);
                initMetroData(false);
                initHospitalData(false);
                initAMTData(false);
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    /**
     * 获取附近楼盘
     */

    private void getBelongData(String belongRegionId) {
        // Loads buildings near the given id. Tapping one opens a new instance of this page with
        // that item's id as the "id" argument, which initViews reads as buildingId.
        XHttp.get("/v1/building/nearby/" + belongRegionId).execute(new SimpleCallBack<List<BelongData>>() {
            @Override
            public void onSuccess(List<BelongData> response) throws Throwable {
                BelongAdapter belongAdapter = new BelongAdapter(response, widthPixels);
                recyclerViewNearby.setAdapter(belongAdapter);
                belongAdapter.setOnClickListener(new OnItemClick() {
                    @Override
                    public void onClickListener(int position) {
                        openNewPage(HousDetailFragment.class, "id", response.get(position).getId());
                    }
                });
            }

            @Override
            public void onError(ApiException e) {
                // On failure the error message is shown as a toast, and the nearby list keeps no
                // adapter.
                ToastUtils.showShort(e.getMessage());
            }
        });
    }

    /**
     * One handler for all bound click views, dispatched on the view id; ivTopBack and reBack share
     * the back action.
     */
    @OnClick({R.id.ivTopBack, R.id.reBack, R.id.tvCollect, R.id.tvVideo, R.id.tvPhoto, R.id.tvLouDongLook, R.id.tvLookAll, R.id.tvLookHouse, R.id.tvNagivation, R.id.tvCallPhone, R.id.tvBus, R.id.tvMoter, R.id.tvHospital, R.id.tvAtm, R.id.sbBaobei})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivTopBack:
            case R.id.reBack:
                popToBack();
                break;
            case R.id.tvCollect:
                onOroffCollect();
                break;
            case R.id.tvVideo:
                // Jumps to page 0, the first video, without animation and restyles the switch the
                // same way onPageSelected does for page 0.
                viewPager2.setCurrentItem(0, false);
                tvVideo.setTextColor(getResources().getColor(R.color.white));
                tvPhoto.setTextColor(getResources().getColor(R.color.color_33));
                tvVideo.setBackgroundResource(R.drawable.green_14_shape);
                tvPhoto.setBackground(null);
                break;
            case R.id.tvPhoto:
                // Page 1 is the first photo when one video leads the banner.
                viewPager2.setCurrentItem(1, false);
                tvVideo.setTextColor(getResources().getColor(R.color.color_33));
                tvPhoto.setTextColor(getResources().getColor(R.color.white));
                tvVideo.setBackground(null);
                tvPhoto.setBackgroundResource(R.drawable.green_14_shape);
                break;
            // bundle is a field reused for this request; the building-info list page gets the
            // photo URLs and buildingId, with request code 100.
            case R.id.tvLouDongLook:
                bundle = new Bundle();
                bundle.putStringArrayList("photoList", (ArrayList<String>) listPhoto);
                bundle.putString("buildingId", buildingId);
                openPageForResult(BuildInfoListFragment.class, bundle, 100);
                break;
            case R.id.tvLookAll:
                openNewPage(RecentNewsFragment.class, "id",buildingId);
                break;
            case R.id.tvLookHouse:
                openNewPage(HouseTypeListFragment.class, "buildingId", buildingId);
                break;
            case R.id.tvNagivation:
                // Navigation prefers the first map app by package name and falls back to the
                // second; each is opened through its own URI scheme, and if neither is installed a
                // toast is shown.
                if (LocationUtil.isInstallApk(getAttachContext(), "com.autonavi.minimap")) {
                    // The destination latitude, longitude and name come from the fields set in
                    // getInfoData.
                    Uri uri = Uri.parse("amapuri://route/plan/?dlat=" + latitude + "&dlon=" + longitude + "&dname=" + salesOffice + "&dev=0&t=0");
                    startActivity(new Intent("android.intent.action.VIEW", uri));
                } else if (LocationUtil.isInstallApk(getAttachContext(), "com.baidu.BaiduMap")) {
                    Uri uri = Uri.parse("baidumap://map/direction?destination=latlng:" + latitude + "," + longitude + "|name:" + salesOffice + "&mode=driving");
                    startActivity(new Intent("android.intent.action.VIEW", uri));
                } else {
                    ToastUtils.showShort("您的手机暂未安装地图相关客户端");
                }
                break;
            case R.id.tvCallPhone:
                // Calling needs CALL_PHONE; once it is granted, salePhone from the building
                // response is dialled through Utils.callPhoneDirect, and otherwise a toast
                // explains the permission.
                PermissionX.init(HousDetailFragment.this)
                        .permissions(Manifest.permission.CALL_PHONE)
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                if (allGranted) {
                                    Utils.callPhoneDirect(getActivity(), salePhone);
                                } else {
                                    ToastUtils.showShort("打电话需要您手机的电话权限");
                                }
                            }
                        });
                break;
            // Each category label starts its search with status true, so its results replace
            // mapList, and recolours the four labels so that only the chosen one is green.
            case R.id.tvBus:
                initBusData(true);
                tvBus.setTextColor(getResources().getColor(R.color.app_green_color));
                tvMoter.setTextColor(getResources().getColor(R.color.app_text_color));
                tvHospital.setTextColor(getResources().getColor(R.color.app_text_color));
                tvAtm.setTextColor(getResources().getColor(R.color.app_text_color));
                break;
            case R.id.tvMoter:
                initMetroData(true);
                tvBus.setTextColor(getResources().getColor(R.color.app_text_color));
                tvMoter.setTextColor(getResources().getColor(R.color.app_green_color));
                tvHospital.setTextColor(getResources().getColor(R.color.app_text_color));
                tvAtm.setTextColor(getResources().getColor(R.color.app_text_color));
                break;
            case R.id.tvHospital:
                initHospitalData(true);
                tvBus.setTextColor(getResources().getColor(R.color.app_text_color));
                tvMoter.setTextColor(getResources().getColor(R.color.app_text_color));
                tvHospital.setTextColor(getResources().getColor(R.color.app_green_color));
                tvAtm.setTextColor(getResources().getColor(R.color.app_text_color));
                break;
            case R.id.tvAtm:
                initAMTData(true);
                tvBus.setTextColor(getResources().getColor(R.color.app_text_color));
                tvMoter.setTextColor(getResources().getColor(R.color.app_text_color));
                tvHospital.setTextColor(getResources().getColor(R.color.app_text_color));
                tvAtm.setTextColor(getResources().getColor(R.color.app_green_color));
                break;
            // The report screen gets the server id and name from the building response; both stay
            // null until getInfoData has succeeded.
            case R.id.sbBaobei:
                Intent intent = new Intent(getContext(), ReportActivity.class);
                intent.putExtra("buildingId", id);
                intent.putExtra("projectName", name);
                startActivity(intent);
                break;
        }

    }

    /**
     * 收藏or取消收藏
     */
    private void onOroffCollect() {
        // Posts the building id to the collect endpoint; the same call is made whether or not the
        // building is collected, and the response body is not read.
        XHttp.post("/v1/collect/building")
                .params("buildingId", buildingId)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        // The local state flips only after success: false becomes true, and the
                        // button then reads "已收藏" in the green colour. On error the state stays as
                        // it was and a toast shows the message.
                        detailCollectStatus = !detailCollectStatus;
                        tvCollect.setSelected(detailCollectStatus);
                        tvCollect.setText(detailCollectStatus ? "已收藏" : "收　藏");
                        tvCollect.setTextColor(detailCollectStatus ? getResources().getColor(R.color.app_green_color) : getResources().getColor(R.color.color_61));

                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showShort(e.getMessage());
                    }
                });

    }

    @Override
    public void onDestroy() {
        // Releases the map view's resources together with the fragment.
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onPause() {
        // Pause is forwarded so the map view stops along with the fragment.
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }

    }

    @Override
    public void onResume() {
        // Resume is forwarded so the map view restarts along with the fragment.
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map view store its state in the same bundle that onViewCreated later passes to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }
}
