/*
 * Main screen that hosts four tab fragments in one frame and runs the startup work. onCreate shows
 * the home tab and fetches dictionary data into local storage. It also fetches the user's profile
 * to decide whether to prompt for real-name verification or for scanning a store QR code, asks for
 * location, shows a blocking prompt while notifications are off, and starts the push, face and OCR
 * SDKs. Tab clicks and a "report" extra in onNewIntent go through replaceFragment, which hides the
 * shown fragment and then shows or adds the chosen one by tag. An EventBus string event and
 * activity results fetch the profile again.
 */
package com.privevan.yc.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.listener.IInitCallback;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.privevan.yc.R;
import com.privevan.yc.bean.MyUserInfoBean;
import com.privevan.yc.click_item.OnItemClick;
import com.privevan.yc.core.BaseActivity;
import com.privevan.yc.core.http.entity.DictBean;
import com.privevan.yc.dialog.NotificationFragment;
import com.privevan.yc.dialog.RealNameAuthDialog;
import com.privevan.yc.dialog.ScanQrcodeDialog;
import com.privevan.yc.fragment.hous.HouseSourceFragment;
import com.privevan.yc.fragment.news.ProsengerMenuFragment;
import com.privevan.yc.fragment.profile.ProfileFragment;
import com.privevan.yc.fragment.trending.TrendingFragment;
import com.privevan.yc.utils.DialogUtil;
import com.privevan.yc.utils.NotificationUtil;
import com.privevan.yc.utils.mmkv.MMKVUtils;
import com.privevan.yc.utils.mmkv.UserInfoUtils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xutil.XUtil;
import com.xuexiang.xutil.common.ClickUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页
 */
public class MainActivity extends BaseActivity implements ClickUtils.OnClick2ExitListener {
    /*
      显示的Fragment
     */
    private Fragment currentFragment;

    /**
     * Created only when notifications were off at startup; onResume dismisses it once the
     * permission is granted.
     */
    private NotificationFragment notificationFragment;

    /**
     * Request code for the camera permission prompt, checked in onRequestPermissionsResult.
     */
    private final int CAMERA_CODE = 100;

    /**
     * Passed to startActivityForResult when ScanActivity is opened; onActivityResult tests
     * resultCode against this value.
     */
    private final int QRCODE_REQUEST = 100;

    /**
     * 40dp converted to pixels in onCreate; the home icon's size while the home tab is selected.
     */
    private int width_40;

    /**
     * 26dp in pixels; the home icon's size while any other tab is selected.
     */
    private int width_26;

    private final int LOCATION_CODE = 110;

    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.ivMain)
    ImageView ivMain;
    @BindView(R.id.tvMain)
    TextView tvMain;
    @BindView(R.id.llMain)
    LinearLayout llMain;
    @BindView(R.id.ivCustom)
    ImageView ivCustom;
    @BindView(R.id.tvCustom)
    TextView tvCustom;
    @BindView(R.id.llCustome)
    LinearLayout llCustome;
    @BindView(R.id.ivMsg)
    ImageView ivMsg;
    @BindView(R.id.tvMsg)
    TextView tvMsg;
    @BindView(R.id.llMsg)
    LinearLayout llMsg;
    @BindView(R.id.ivMine)
    ImageView ivMine;
    @BindView(R.id.tvMine)
    TextView tvMine;
    @BindView(R.id.llMine)
    LinearLayout llMine;
    /**
     * Rebuilt on every tab switch to resize ivMain.
     */
    private LinearLayout.LayoutParams params;
    /**
     * Assigned when a scan result arrives; both callbacks of the join request dismiss it.
     */
    private Dialog loadingDialog;


    @Override
    protected boolean isSupportSlideBack() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These conversions must run before any tab switch, because onClick and setCustomSelect
        // build layout params from them.
        width_40 = DensityUtils.dp2px(40);
        width_26 = DensityUtils.dp2px(26);
        // Registered before the first profile request so that a later "realname_success" event
        // reaches onEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        // Shows the home tab first; replaceFragment adds it under tag "0".
        replaceFragment(0);
        getDictData();
        getUserInfoData();
        locationPermission();
        initNotification();
        // Started after initNotification has registered notification builder 1.
        JPushInterface.init(getApplicationContext());//初始化极光SDk
        initFaceAuth();

    }

    /**
     * The OCR access token is requested only after the face SDK reports success; the face failure
     * and both OCR results are ignored, so a failed init shows no message.
     */
    private void initFaceAuth() {
        // 为了android和ios 区分授权，appId=appname_face_android ,其中appname为申请sdk时的应用名
        // 应用上下文
        // 申请License取得的APPID
        // assets目录下License文件名
        FaceSDKManager.getInstance().initialize(getApplicationContext(), "YOUR_FACE_LICENSE_ID", "idl-license.face-android", new IInitCallback() {
            @Override
            public void initSuccess() {
                OCR.getInstance(getApplicationContext()).initAccessToken(new OnResultListener<AccessToken>() {
                    @Override
                    public void onResult(AccessToken result) {
                    }

                    @Override
                    public void onError(OCRError error) {
                    }
                }, getApplicationContext());
            }

            @Override
            public void initFailure(final int errCode, final String errMsg) {

            }
        });
    }

    private void initNotification() {
        //调用JPush api设置Notification builder
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        builder.statusBarDrawable = R.mipmap.app_logo;
        // Registers the builder under id 1, with the app logo as the status-bar icon.
        JPushInterface.setPushNotificationBuilder(1, builder);
        boolean permissionOpen = NotificationUtil.isPermissionOpen(getApplicationContext());
        // While notifications are off, a non-cancelable prompt is shown; it stays until onResume
        // finds the permission granted, for example after the user returns from settings.
        if (!permissionOpen) {
            notificationFragment = new NotificationFragment();
            notificationFragment.show(getSupportFragmentManager(), "1");
            notificationFragment.setCancelable(false);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean permissionOpen = NotificationUtil.isPermissionOpen(getApplicationContext());
        if (permissionOpen) {
            if (notificationFragment != null) {
                notificationFragment.dismiss();
            }
        }
    }

    /**
     * 地址定位权限申请
     */
    private void locationPermission() {
        // The result callback is empty, so a denial changes nothing in this activity.
        PermissionX.init(this).permissions(Manifest.permission.ACCESS_FINE_LOCATION)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                    }
                });
    }

    /**
     * Each branch sets the look of all four tabs so that only one appears selected: the home tab
     * hides its label and uses the 40dp icon, and every other tab shows that label and shrinks the
     * icon to 26dp.
     */
    @OnClick({R.id.llCustome, R.id.llMsg, R.id.llMine, R.id.llMain})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llCustome:
                // Same visuals and index as the "report" path in onNewIntent.
                setCustomSelect();
                replaceFragment(1);
                break;
            case R.id.llMain:
                tvMain.setVisibility(View.GONE);
                ivMain.setImageResource(R.mipmap.main_icon_checked);
                params = new LinearLayout.LayoutParams(width_40, width_40);
                ivMain.setLayoutParams(params);
                ivCustom.setImageResource(R.mipmap.keyuan_unsel);
                tvCustom.setTextColor(getResources().getColor(R.color.color_home_gray));
                ivMsg.setImageResource(R.mipmap.xiaoxi_unsel);
                tvMsg.setTextColor(getResources().getColor(R.color.color_home_gray));
                ivMine.setImageResource(R.mipmap.my_unsel);
                tvMine.setTextColor(getResources().getColor(R.color.color_home_gray));
                replaceFragment(0);
                break;
            case R.id.llMsg:
                tvMain.setVisibility(View.VISIBLE);
                tvMain.setTextColor(getResources().getColor(R.color.color_home_gray));
                ivMain.setImageResource(R.mipmap.main_icon);
                params = new LinearLayout.LayoutParams(width_26, width_26);
                ivMain.setLayoutParams(params);
                ivCustom.setImageResource(R.mipmap.keyuan_unsel);
                tvCustom.setTextColor(getResources().getColor(R.color.color_home_gray));
                ivMsg.setImageResource(R.mipmap.xiaoxi_sel);
                tvMsg.setTextColor(getResources().getColor(R.color.app_green_color));
                ivMine.setImageResource(R.mipmap.my_unsel);
                tvMine.setTextColor(getResources().getColor(R.color.color_home_gray));
                replaceFragment(2);
                break;
            case R.id.llMine:
                tvMain.setVisibility(View.VISIBLE);
                tvMain.setTextColor(getResources().getColor(R.color.color_home_gray));
                ivMain.setImageResource(R.mipmap.main_icon);
                params = new LinearLayout.LayoutParams(width_26, width_26);
                ivMain.setLayoutParams(params);
                ivCustom.setImageResource(R.mipmap.keyuan_unsel);
                tvCustom.setTextColor(getResources().getColor(R.color.color_home_gray));
                ivMsg.setImageResource(R.mipmap.xiaoxi_unsel);
                tvMsg.setTextColor(getResources().getColor(R.color.color_home_gray));
                ivMine.setImageResource(R.mipmap.my_sel);
                tvMine.setTextColor(getResources().getColor(R.color.app_green_color));
                replaceFragment(3);
                break;
        }
    }

    /**
     * 切换到指定下标的 Fragment
     */
    private void replaceFragment(int curIndex) {
        // Hiding first keeps only one fragment visible in frameLayout.
        if (currentFragment != null) {
            // commitAllowingStateLoss lets the switch commit after state has been saved instead of
            // throwing IllegalStateException; the change can then be lost if the activity is
            // restored.
            getSupportFragmentManager().beginTransaction().hide(currentFragment).commitAllowingStateLoss();
        }
        // Tags "0" to "3" are the tab indexes, so each tab's fragment is created once and then
        // reused. For example, 0 → 2 → 0 hides HouseSourceFragment, adds TrendingFragment under
        // "2", and then shows the same HouseSourceFragment again.
        currentFragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(curIndex));
        if (currentFragment == null) {
            switch (curIndex) {
                case 0:
                    currentFragment = new HouseSourceFragment();
                    break;
                case 1:
                    currentFragment = new ProsengerMenuFragment();
                    break;
                case 2:
                    currentFragment = new TrendingFragment();
                    break;
                case 3:
                    currentFragment = new ProfileFragment();
                    break;
            }
            getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, currentFragment,
                    String.valueOf(curIndex)).commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().show(currentFragment).commitAllowingStateLoss();
        }
    }

    /**
     * 获取字典数据
     */
    private void getDictData() {
        // The response lists dictionaries; each one's items are stored as JSON under its dictType
        // key. For example, a type with two items is saved as a two-element JSON array. A null
        // response stores nothing, and an error shows its message.
        XHttp.get("/v1/dict/base")
                .execute(new SimpleCallBack<List<DictBean>>() {
                    @Override
                    public void onSuccess(List<DictBean> response) {
                        if (response != null) {
                            for (int i = 0; i < response.size(); i++) {
                                UserInfoUtils.setKeyData(response.get(i).getDictType(), UserInfoUtils.mGson.toJson(response.get(i).getDictItems()));
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }

    /**
     * 获取个人信息
     */
    private void getUserInfoData() {
        // user_id comes from MMKV; when it is absent the empty default makes the path "/v1/user/".
        XHttp.get("/v1/user/" + MMKVUtils.getString("user_id", ""))
                .execute(new SimpleCallBack<Object>() {
                    @Override
                    public void onSuccess(Object response) throws Throwable {
                        // Round-trips the untyped response through JSON to map it onto
                        // MyUserInfoBean.
                        MyUserInfoBean myUserInfoBean = GsonUtils.fromJson(GsonUtils.toJson(response), MyUserInfoBean.class);
                        String proveStatus = myUserInfoBean.getProveStatus();
                        String deptId = myUserInfoBean.getDeptId();
                        MMKVUtils.put("nickName", myUserInfoBean.getNickName());
                        // A proveStatus of "0" shows only the real-name dialog. Any other status,
                        // including empty, shows the scan dialog when deptId is empty and nothing
                        // otherwise. A scan click checks the camera permission first; when it is
                        // missing, the scan starts from onRequestPermissionsResult once granted.
                        if (!TextUtils.isEmpty(proveStatus) &&
                                proveStatus.equals("0")) {
                            RealNameAuthDialog realNameAuthDialog = new RealNameAuthDialog(MainActivity.this);
                            realNameAuthDialog.setData();
                        } else {
                            if (TextUtils.isEmpty(deptId)) {
                                ScanQrcodeDialog scanQrcodeDialog = new ScanQrcodeDialog(MainActivity.this);
                                scanQrcodeDialog.setData();
                                scanQrcodeDialog.setOnClickListener(new OnItemClick() {
                                    @Override
                                    public void onClickListener(int position) {
                                        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                            ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.CAMERA}, CAMERA_CODE);
                                        } else {
                                            Intent intent = new Intent(MainActivity.this, ScanActivity.class);
                                            startActivityForResult(intent, QRCODE_REQUEST);
                                        }
                                    }
                                });
                            }

                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // With this activity as listener, the first Back press triggers onRetry's toast
                // and a second press within 2000 ms triggers onExit.
                ClickUtils.exitBy2Click(2000, this); //单位ms
                return true;
        }
        // Only Back is consumed here; other keys go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    //返回重试
    @Override
    public void onRetry() {
        ToastUtils.showShort("再按一次退出程序");
    }

    //退出app
    @Override
    public void onExit() {
        XUtil.exitApp();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object message) {
        // The subscription takes Object, so every event posted on the default bus arrives here on
        // the main thread; only the string "realname_success" triggers a profile refresh, which
        // re-runs the dialog decision.
        if (message.equals("realname_success")) {
            //刷新
            getUserInfoData();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_CODE) {
            // An empty result array, as when the request is cancelled, is treated as a denial and
            // shows the settings hint.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showShort("二维码扫描功能需使用手机摄像头功能，请前往手机设置-润居-权限设置开启");
            } else {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(MainActivity.this, ScanActivity.class);
                    startActivityForResult(intent, QRCODE_REQUEST);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 100 carries a companyId extra and leads to a join request for the
        // current user; 101 only refreshes the profile; other codes are ignored.
        if (resultCode == QRCODE_REQUEST) {
            String intentResult = data.getStringExtra("companyId");
            // The loading dialog spans the POST to "/v1/user/join/{companyId}/{user_id}".
            loadingDialog = DialogUtil.createLoadingDialog(this, "处理...");
            //加入门店
            XHttp.post("/v1/user/join/" + intentResult + "/" + MMKVUtils.getString("user_id", ""))
                    .execute(new SimpleCallBack<Object>() {
                        @Override
                        public void onSuccess(Object response) throws Throwable {
                            loadingDialog.dismiss();
                            ToastUtils.showShort("您已成功加入门店！");
                        }

                        @Override
                        public void onError(ApiException e) {
                            loadingDialog.dismiss();
                            ToastUtils.showShort(e.getMessage());
                            // After a failed join the profile is fetched again, so the dialog
                            // decision runs with current data.
                            getUserInfoData();
                        }
                    });
        } else if (resultCode == 101) {
            //刷新个人信息
            getUserInfoData();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs when an existing instance is reused; a "main" extra equal to "report" switches to
        // tab 1 as if llCustome were tapped.
        if (intent != null) {
            String main = intent.getStringExtra("main");
            if (!TextUtils.isEmpty(main)) {
                if (main.equals("report")) {
                    setCustomSelect();
                    replaceFragment(1);
                }
            }
        }
    }

    /**
     * Selected look for tab 1, shared by the click handler and onNewIntent.
     */
    private void setCustomSelect() {
        tvMain.setVisibility(View.VISIBLE);
        tvMain.setTextColor(getResources().getColor(R.color.color_home_gray));
        ivMain.setImageResource(R.mipmap.main_icon);
        params = new LinearLayout.LayoutParams(width_26, width_26);
        ivMain.setLayoutParams(params);
        ivCustom.setImageResource(R.mipmap.keyuan_sel);
        tvCustom.setTextColor(getResources().getColor(R.color.app_green_color));
        ivMsg.setImageResource(R.mipmap.xiaoxi_unsel);
        tvMsg.setTextColor(getResources().getColor(R.color.color_home_gray));
        ivMine.setImageResource(R.mipmap.my_unsel);
        tvMine.setTextColor(getResources().getColor(R.color.color_home_gray));
    }

}
