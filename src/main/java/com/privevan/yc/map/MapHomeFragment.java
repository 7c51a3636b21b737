/*
 * Shows a map of housing at two levels chosen by zoom: below 13, region markers with building
 * counts; at 13 or above, one marker per building. initViews asks for a single location fix, and
 * that fix centres the map and loads regions; every finished camera move then picks the level
 * again. listFirst (regions) and listSecond (buildings) act as caches: a non-empty list skips its
 * request, and entering one level clears the other level's list so it reloads later. Each marker
 * snippet encodes its kind and id; a region click zooms into its buildings, and a building click
 * fills the bottom card that opens the detail page. Search picks arrive over EventBus and zoom to
 * their coordinates.
 */
package com.privevan.yc.map;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.privevan.yc.R;
import com.privevan.yc.bean.BuildInfoDetailBean;
import com.privevan.yc.core.BaseFragment;
import com.privevan.yc.core.http.entity.MapHousGroupBean;
import com.privevan.yc.fragment.hous.HousDetailFragment;
import com.privevan.yc.fragment.hous.adapter.HomeTagAdapter;
import com.privevan.yc.utils.mmkv.UserInfoUtils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@Page(name = "高德地图")
public class MapHomeFragment extends BaseFragment {
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.bottomView)
    LinearLayout bottomView;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.recyclerViewTag)
    RecyclerView recyclerViewTag;

    /**
     * Taken from mapView in initViews; every listener and marker method below draws on it.
     */
    private AMap aMap;
    /**
     * Both stay 0 until the first successful fix; onResume reads 0,0 as "no fix yet".
     */
    private double latitude, longitude;
    /**
     * Id of the building last shown in the bottom card; null until a card has loaded, and passed
     * to HousDetailFragment on a card click.
     */
    private String id;
    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;
    private AMapLocationClient mLocationClient = null;

    /**
     * Building-level markers; non-empty means getAreaData skips its request.
     */
    private List<MapHousGroupBean> listSecond = new ArrayList<>();
    /**
     * Region-level markers; non-empty means getListData skips its request.
     */
    private List<MapHousGroupBean> listFirst = new ArrayList<>();

    /**
     * Only a fix with error code 0 updates the coordinates and moves the map; a failed fix changes
     * nothing.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (null != aMapLocation) {
                //可在其中解析amapLocation获取相应内容。
                if (aMapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    aMapLocation.getLocationType();//获取当前定位结果来源
                    latitude = aMapLocation.getLatitude();//获取纬度
                    longitude = aMapLocation.getLongitude();//获取经度
                    aMapLocation.getAccuracy();//获取精度信息

                    setMapCenter();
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
        return R.layout.fragment_map_home;
    }

    /**
     * MapView needs its lifecycle forwarded by hand: onCreate here, then onResume, onPause,
     * onSaveInstanceState and onDestroy below.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //创建地图
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        // Unregistered in onDestroy; onEvent receives the MapSearchBean that MapSearchFragment
        // posts.
        EventBus.getDefault().register(this);
        if (mapView != null) {
            aMap = mapView.getMap();
        }
        // Building tags in the bottom card are laid out three per row.
        recyclerViewTag.setLayoutManager(new GridLayoutManager(getContext(), 3));

        getCurrentLocationLatLng();

        initMapViewChange();

        setUpMap();
    }

    @OnClick({R.id.ivBack, R.id.llSearch, R.id.bottomView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                popToBack();
                break;
            case R.id.llSearch:
                openNewPage(MapSearchFragment.class);
                break;
            case R.id.bottomView:
                // id is whatever the last getDetailData success stored.
                openNewPage(HousDetailFragment.class, "id", id);
                break;
        }
    }

    private void initMapViewChange() {
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Example: a move ending at zoom 12.9 shows regions and hides the card; one ending
                // at 13.0 shows buildings.
                float zoom = cameraPosition.zoom;
                Log.i("变化", "onCameraChangeFinish: " + zoom);
                if (zoom >= 13) {
                    // Clearing the region cache makes the next move below 13 request and redraw
                    // regions.
                    listFirst.clear();
                    //请求接口
                    getAreaData();
                } else {
                    bottomView.setVisibility(View.GONE);
                    // Likewise clears the building cache so buildings reload when zooming back in.
                    listSecond.clear();
                    getListData();
                }
            }
        });
    }

    /**
     * The client made here is stopped in onPause, may be restarted in onResume and is released in
     * onDestroy; its result reaches mLocationListener.
     */
    private void getCurrentLocationLatLng() {
        //初始化定位
        mLocationClient = new AMapLocationClient(getContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);

        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setInterval(3500);//设置定位间隔
        mLocationOption.setOnceLocation(true);//设置为单次定位
        mLocationClient.setLocationOption(mLocationOption);

        // 启动定位
        mLocationClient.startLocation();
    }

    private void setMapCenter() {
        // 以当前定位为地图中心点并缩放
        // One move to the position at zoom 10.5, which is below 13 so the region level is shown.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 10.5f);
        aMap.moveCamera(cameraUpdate);
        // Draws regions unless listFirst already holds entries, in which case nothing is redrawn.
        getListData();
    }

    private void getListData() {
        //获取区域数据，绘制标记
        if (listFirst.size() > 0) {
            // The cache check: callers clear listFirst to force a fresh request.
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("regionId", "");
            XHttp.<List<MapHousGroupBean>>post("/v1/region/building/count").upJson(jsonObject.toString()).execute(new SimpleCallBack<List<MapHousGroupBean>>() {
                @Override
                public void onSuccess(List<MapHousGroupBean> response) {
                    // aMap.clear removes every marker, including building ones, before the regions
                    // are drawn; on error the old list and markers stay.
                    listFirst = response;
                    aMap.clear();
                    addMarkersToMap(listFirst);
                }

                @Override
                public void onError(ApiException e) {
                    ToastUtils.showShort(e.getMessage());
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void getAreaData() {
        // Same cache rule as getListData, for listSecond.
        if (listSecond.size() > 0) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("regionId", "");
            XHttp.<List<MapHousGroupBean>>post("/v1/region/building").upJson(jsonObject.toString()).execute(new SimpleCallBack<List<MapHousGroupBean>>() {
                @Override
                public void onSuccess(List<MapHousGroupBean> response) {
                    listSecond = response;
                    // Clears all markers, so region markers disappear once buildings are drawn.
                    aMap.clear();
                    addAreaMarkets(listSecond);
                }

                @Override
                public void onError(ApiException e) {
                    ToastUtils.showShort(e.getMessage());
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //区域聚合标记
    private void addMarkersToMap(List<MapHousGroupBean> response) {
        for (MapHousGroupBean data : response) {
            // Coordinates arrive as strings; Double.valueOf throws NumberFormatException on a
            // non-numeric value.
            LatLng latLng = new LatLng(Double.valueOf(data.getLatitude()),
                    Double.valueOf(data.getLongitude()));
            View view = LayoutInflater.from(getContext()).inflate(R.layout.markergroup_layout, null, false);
            TextView markergroup_text = view.findViewById(R.id.markergroup_text);
            // Label is two lines, the region name and then the count, e.g. a count of 12 shows
            // "12个" below the name.
            markergroup_text.setText(data.getRegionName() + "\n" + data.getBuildingCount() + "个");
            // The inflated layout is rendered into the marker icon bitmap.
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);

            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            // Kind prefix plus id, e.g. region 7 gives "1-7"; setUpMap splits it back apart.
            markerOptions.snippet("1-" + data.getRegionId());
            markerOptions.title(data.getRegionName());
            markerOptions.icon(bitmapDescriptor);
            aMap.addMarker(markerOptions);
        }
    }

    //楼盘标记
    private void addAreaMarkets(List<MapHousGroupBean> response) {
        for (MapHousGroupBean data : response) {
            LatLng latLng = new LatLng(Double.valueOf(data.getLatitude()),
                    Double.valueOf(data.getLongitude()));
            View view = LayoutInflater.from(getContext()).inflate(R.layout.marker_layout, null, false);
            TextView markergroup_text = view.findViewById(R.id.marker_text);
            markergroup_text.setText(data.getBuildingName());
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
            MarkerOptions marker = new MarkerOptions()
                    .position(latLng)
                    .title(data.getBuildingName())
                    .snippet("2-" + data.getBuildingId())
                    .icon(bitmapDescriptor);
            aMap.addMarker(marker);
        }
    }

    private void setUpMap() {
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            public boolean onMarkerClick(Marker marker) {
                // marker 对象被点击时回调的接口
                // 返回 true 则表示接口已响应事件，否则返回false
                LatLng position = marker.getPosition();
                String title = marker.getTitle();
                String snippet = marker.getSnippet();
                // Example: "1-7" splits to ["1","7"]; any first part other than "1" is handled as
                // a building.
                String[] split = snippet.split("-");
                Log.i("TAG", "onMarkerClick: " + title + "  " + snippet);
                if (split[0].equals("1")) {
                    // Dropping the region cache makes regions reload when zooming back out;
                    // buildings load now, and the camera moves in.
                    listFirst.clear();
                    getAreaData();
                    setClickMapChange(position);
                } else {
                    getDetailData(split[1]);
                }
                return true;
            }
        });
    }

    private void setClickMapChange(LatLng position) {
        // 移动到点击位置并缩放
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(position, 13.0f);
        aMap.moveCamera(cameraUpdate);
    }

    private void getDetailData(String snippet) {
        // Fetches one building by id with GET and fills the bottom card on success; on failure the
        // card is left as it was.
        XHttp.<BuildInfoDetailBean>get("/v1/building/" + snippet).execute(new SimpleCallBack<BuildInfoDetailBean>() {
            @Override
            public void onSuccess(BuildInfoDetailBean model) {
                if (null != model) {
                    id = model.getId();
                    bottomView.setVisibility(View.VISIBLE);
                    // An empty alias falls back to the name, so the line reads "别名：" followed by
                    // the building name.
                    tv_nickname.setText("别名：" + (TextUtils.isEmpty(model.getAlias()) ? model.getName() : model.getAlias()));
                    tvTitle.setText(model.getName());
                    tv_price.setText(String.valueOf(model.getUnitPrice()));
                    String tagIds = model.getTagIds();
                    if (!TextUtils.isEmpty(tagIds)) {
                        // Tag ids such as "3,5" are split on commas and turned into display text
                        // through the "yc_building_tag" dictionary.
                        List<String> listTag = UserInfoUtils.getKeyDataContentList("yc_building_tag", Arrays.asList(tagIds.split(",")));

                        HomeTagAdapter homeTagAdapter = new HomeTagAdapter(listTag);
                        recyclerViewTag.setAdapter(homeTagAdapter);
                    }
                    List<BuildInfoDetailBean.SourceList> sourceList = model.getSourceList();
                    // sourceList must not be null here. The first entry with category "2" supplies
                    // the card image; if none matches, the card shows none.
                    Glide.with(getContext()).clear(iv);
                    if (sourceList.size() > 0) {
                        for (BuildInfoDetailBean.SourceList data : sourceList) {
                            if (data.getCategory().equals("2")) {
                                Glide.with(getContext()).load(data.getUrl()).into(iv);
                                break;
                            }
                        }
                    }
                    // The house type code becomes display text through the
                    // "yc_building_house_type" dictionary.
                    String one = UserInfoUtils.getKeyDataContetnValue("yc_building_house_type", model.getHouseType());
                    String belongRegionName = model.getBelongRegionName();
                    String areaAndCount = model.getAreaAndCount();
                    // Example: "A | B" when areaAndCount is empty, otherwise "A | B | C".
                    tv_address.setText(one + " | " + belongRegionName + (TextUtils.isEmpty(areaAndCount) ? "" : (" | " + areaAndCount)));
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort(e.getMessage());
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mapView) {
            mapView.onDestroy();
        }
        if (null != mLocationClient) {
            // Releases the location client that getCurrentLocationLatLng created.
            mLocationClient.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != mapView) {
            mapView.onPause();
        }
        if (null != mLocationClient) {
            // Keeps the location request from running while the page is not shown.
            mLocationClient.stopLocation();//停止定位
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mapView) {
            mapView.onResume();
        }
        // A fix that a pause stopped before it arrived is asked for again.
        if (null != mLocationClient && latitude == 0 && longitude == 0) {
            mLocationClient.startLocation();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //保存地图状态
        mapView.onSaveInstanceState(outState);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object data) {
        if (data instanceof MapSearchBean) {
            //搜索获取的数据
            MapSearchBean mapSearchBean = (MapSearchBean) data;
            String la = mapSearchBean.getLa();
            String loon = mapSearchBean.getLoon();
            // 没有坐标的搜索结果无法定位
            if (TextUtils.isEmpty(la) || TextUtils.isEmpty(loon)) {
                return;
            }
            // Same steps as a region marker click: drop the region cache, load buildings, then
            // zoom to 13 at the picked point; Double.valueOf throws on a non-numeric coordinate.
            listFirst.clear();
            getAreaData();
            setClickMapChange(new LatLng(Double.valueOf(la), Double.valueOf(loon)));
        }
    }
}
