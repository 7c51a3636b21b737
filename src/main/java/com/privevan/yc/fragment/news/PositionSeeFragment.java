/*
 * Records an on-site visit for a reported customer: it shows the current time, the project and the
 * customer, gathers up to three photos and submits them with the device's position. Photos chosen
 * in the picker are uploaded right away, and only the returned URLs are kept in listPhoto, which
 * the grid adapter renders and the submit request sends. A one-shot location request started in
 * initViews, and again on every resume, fills currentLat and currentLon. Submitting posts JSON to
 * the inspect endpoint; on success it posts "reportSuccess" on EventBus so the customer detail
 * page reloads, then closes this page.
 */
package com.privevan.yc.fragment.news;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.privevan.yc.R;
import com.privevan.yc.adapter.PositionSeePhoto;
import com.privevan.yc.click_item.OnItemClick;
import com.privevan.yc.core.BaseFragment;
import com.privevan.yc.core.http.entity.FileUpBean;
import com.privevan.yc.core.http.entity.PositionSeeUpBean;
import com.privevan.yc.core.http.entity.ReporteBean;
import com.privevan.yc.core.http.entity.VLookHousBean;
import com.privevan.yc.item_space.BrandBaseItem;
import com.privevan.yc.utils.DialogUtil;
import com.privevan.yc.utils.Utils;
import com.privevan.yc.utils.mmkv.UserInfoUtils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.callback.UIProgressResponseCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe:定位带看
 */
@Page(name = "定位带看")
public class PositionSeeFragment extends BaseFragment {

    @BindView(R.id.tv_come_time)
    TextView tv_come_time;
    @BindView(R.id.tv_project_name)
    TextView tv_project_name;
    @BindView(R.id.tv_customer_name)
    TextView tv_customer_name;
    @BindView(R.id.tv_customer_phone)
    TextView tv_customer_phone;
    @BindView(R.id.recyclerViewPhoto)
    RecyclerView recyclerViewPhoto;
    @BindView(R.id.acty_positionsee_edit)
    EditText positionsee_edit;
    @BindView(R.id.positionsee_btn)
    SuperButton positionsee_btn;
    @BindView(R.id.tvPhotoNumLabel)
    TextView tvPhotoNumLabel;
    /**
     * Grid adapter over listPhoto; the add and delete callbacks are wired in initRecyclerViewData.
     */
    private PositionSeePhoto adapter;
    /**
     * Uploaded photo URLs, capped at three by the picker limit; the adapter is built on this same
     * list, so each change must be followed by a notify call.
     */
    private List<String> listPhoto = new ArrayList<>();
    /**
     * Pixel size of one grid cell, computed in initViews before the adapter is created.
     */
    private int width;

    //选择图片用
    private List<LocalMedia> mSelectList;
    /**
     * Reassigned by each upload or submit and dismissed in that request's callbacks.
     */
    private Dialog loadingDialog;
    private ReporteBean reporteBean;
    private PositionSeeUpBean positionSeeUpBean;
    /**
     * Stays 0.0 until a successful fix arrives and is sent as-is on submit.
     */
    private double currentLat;
    private double currentLon;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Copied from the report in initViews; 1 requires exactly three photos, while 2 allows up to
     * three.
     */
    private int auditType;

    //获取用户当前经纬度
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                // Error code 0 means the fix succeeded; a failed fix leaves the last coordinates
                // in place.
                if (amapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    //定位类型
                    int currentLocationType = amapLocation.getLocationType();
                    currentLat = amapLocation.getLatitude();
                    currentLon = amapLocation.getLongitude();
                    Log.i("城市", "currentLat : " + currentLat + " currentLon : " + currentLon);
                    float currentAccuracy = amapLocation.getAccuracy();
                }
            }
        }
    };

    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar = super.initTitle().setImmersive(true);
        titleBar.setBackgroundColor(getResources().getColor(R.color.color_f9));
        titleBar.setTitle("录带看");
        titleBar.setTypeface(Typeface.DEFAULT_BOLD);
        titleBar.setTitleColor(getResources().getColor(R.color.app_text_color));
        titleBar.setTitleSize(DensityUtils.sp2px(17));
        titleBar.setHeight(DensityUtils.dp2px(40));
        titleBar.setLeftImageResource(R.mipmap.black_back);
        return titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_positionsee_layout;
    }

    @Override
    protected void initViews() {
        getCurrentLocationLatLng();  //获取当前位置信息
        // Screen width minus 90dp, split across three columns with integer division; for example,
        // 1080px at density 3 gives (1080 - 270) / 3 = 270px per cell.
        width = (DensityUtils.getDisplayMetrics().widthPixels - DensityUtils.dp2px(90)) / 3;
        // Both serializable arguments must be present: "reporteInfo" supplies the project, audit
        // type and id, and "info" supplies the customer.
        reporteBean = (ReporteBean) getArguments().getSerializable("reporteInfo");
        VLookHousBean vLookHousBean = (VLookHousBean) getArguments().getSerializable("info");
        // The visit time shown is the moment the view was created, not the moment of submission.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        tv_come_time.setText(formatter.format(date));
        tv_project_name.setText(reporteBean.getBuildingName());

        tv_customer_name.setText(vLookHousBean.getCustomerInfo().getName());
        tv_customer_phone.setText(vLookHousBean.getCustomerInfo().getPhone());

        initRecyclerViewData();  //recycleView

        auditType = reporteBean.getAuditType(); //审核类型
        // Any other audit type leaves the label as it is in the layout.
        if (auditType == 1) {
            tvPhotoNumLabel.setText("（需上传3张照片）");
        } else if (auditType == 2) {
            tvPhotoNumLabel.setText("（最多上传3张照片）");
        }
    }

    private void initRecyclerViewData() {
        //设置RecyclerView的布局管理器
        recyclerViewPhoto.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Adds 10dp of spacing between photo cells.
        recyclerViewPhoto.addItemDecoration(new BrandBaseItem(DensityUtils.dp2px(10)));
        //设置Adapter

        adapter = new PositionSeePhoto(listPhoto, width);
        recyclerViewPhoto.setAdapter(adapter);
        adapter.setOnAddClick(new OnItemClick() {
            @Override
            public void onClickListener(int position) {  //添加新的照片
                openPhoto();
            }
        });
        adapter.setOnDeleteClick(new OnItemClick() {
            @Override
            public void onClickListener(int position) {
                // Removes the URL at the tapped position and redraws the whole grid.
                listPhoto.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void openPhoto() {
        // The picker limit is whatever remains of three, so with one photo kept at most two more
        // can be chosen; the result comes back under request code 100.
        Utils.getPictureSelector(this)
                .maxSelectNum(3 - listPhoto.size())
                .forResult(100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks are ignored, and only request code 100 is handled.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // 图片、视频、音频选择结果回调
                    mSelectList = PictureSelector.obtainMultipleResult(data);
                    // Selected files are uploaded at once, before the visit is submitted.
                    upFiles();
                    break;
            }
        }
    }

    private void upFiles() {
        loadingDialog = DialogUtil.createLoadingDialog(getActivity(), "上传...");
        List<File> filesList = new ArrayList<>();
        // Each selection contributes its compressed path, so the picker must have produced one.
        for (LocalMedia localMedia : mSelectList) {
            filesList.add(new File(localMedia.getCompressPath()));
        }

        // All files go in one multipart request under the "multipartFiles" field.
        XHttp.post("/common/oss/upload")
                .uploadFiles("multipartFiles", filesList, new UIProgressResponseCallBack() {
                    @Override
                    public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {

                    }
                })
                .execute(new SimpleCallBack<List<FileUpBean>>() {
                    @Override
                    public void onSuccess(List<FileUpBean> response) {
                        loadingDialog.dismiss();
                        // Returned URLs are appended in response order after any already kept.
                        for (FileUpBean data : response) {
                            listPhoto.add(data.getFileUrl());
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure nothing is added and the picked files are dropped.
                        loadingDialog.dismiss();
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }

    /**
     * The client is created once per view; onResume and onPause start and stop it after that.
     */
    private void getCurrentLocationLatLng() {
        mLocationClient = new AMapLocationClient(getContext());
        mLocationClient.setLocationListener(this.mLocationListener);
        //参数
        mLocationOption = new AMapLocationClientOption();
        //配置定位参数
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setInterval(3500);
        // Once mode stops after a single fix, so each start yields one fresh position.
        mLocationOption.setOnceLocation(true);
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    @OnClick({R.id.positionsee_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.positionsee_btn:

                // Type 1 refuses to submit unless exactly three photos are held; every other type
                // submits with zero to three.
                if (auditType == 1) {
                    if (listPhoto.size() != 3) {
                        ToastUtils.showShort("请上传3张带看凭证");
                    } else {
                        loadingDialog = DialogUtil.createLoadingDialog(getActivity(), "提交...");
                        positionSeeUpBean = new PositionSeeUpBean();
                        // Within this branch auditType is 1, so isRepeat becomes 0.
                        if (auditType == 1) {
                            positionSeeUpBean.setIsRepeat(0); //是否重客
                        } else if (auditType == 2) {
                            positionSeeUpBean.setIsRepeat(1); //是否重客
                        }
                        positionSeeUpBean.setRemark(positionsee_edit.getText().toString().trim());
                        // The picture list is set only when it is non-empty; otherwise the field
                        // keeps its default.
                        if (listPhoto.size() > 0) {
                            positionSeeUpBean.setInspectPictures(listPhoto);
                        }
                        positionSeeUpBean.setLatitude(currentLat);
                        positionSeeUpBean.setLongitude(currentLon);
                        // The report's num is sent as the visit id.
                        positionSeeUpBean.setId(reporteBean.getNum());

                        // Serialized with the shared Gson instance from UserInfoUtils.
                        upData(UserInfoUtils.mGson.toJson(positionSeeUpBean));
                    }
                } else {
                    loadingDialog = DialogUtil.createLoadingDialog(getActivity(), "提交...");
                    positionSeeUpBean = new PositionSeeUpBean();
                    // Here auditType is not 1, so only type 2 sets isRepeat, to 1; other types
                    // leave it unset.
                    if (auditType == 1) {
                        positionSeeUpBean.setIsRepeat(0); //是否重客
                    } else if (auditType == 2) {
                        positionSeeUpBean.setIsRepeat(1); //是否重客
                    }

                    positionSeeUpBean.setRemark(positionsee_edit.getText().toString().trim());
                    if (listPhoto.size() > 0) {
                        positionSeeUpBean.setInspectPictures(listPhoto);
                    }

                    positionSeeUpBean.setLatitude(currentLat);
                    positionSeeUpBean.setLongitude(currentLon);
                    positionSeeUpBean.setId(reporteBean.getNum());


                    upData(UserInfoUtils.mGson.toJson(positionSeeUpBean));
                }
                break;
        }
    }

    private void upData(String upJson) {
        XHttp.post("/v1/inspect")
                .upJson(upJson)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        loadingDialog.dismiss();
                        ToastUtils.showShort("带看成功");
                        // PassengerDetailFragment listens for this string and reloads its data.
                        EventBus.getDefault().post("reportSuccess");
                        // Closes the page only after the server accepts the visit.
                        popToBack();
                    }

                    @Override
                    public void onError(ApiException e) {
                        loadingDialog.dismiss();
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mLocationClient != null) {
            // Requests one new fix each time the page returns, refreshing the coordinates.
            mLocationClient.startLocation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mLocationClient != null) {
            // Stopping on pause keeps positioning off while the page is hidden.
            mLocationClient.stopLocation();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mLocationClient != null) {
            // Stops any pending fix once the view is gone.
            mLocationClient.stopLocation();
        }
    }
}
