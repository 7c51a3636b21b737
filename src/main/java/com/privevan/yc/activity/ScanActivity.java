/*
 * Reads a platform QR code, either live from the camera or from one picked photo, and returns its
 * companyId to the caller. Both sources pass the decoded text to setData. It accepts only text
 * whose part before the first dash is YCSTORE and whose rest is JSON holding companyId. A match
 * finishes with result 100 and the launching intent carrying companyId. A rejected code, a camera
 * decode failure, the back icon and the Back key all finish with result 101. A torch toggle and a
 * status-bar spacer complete the screen.
 */
package com.privevan.yc.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.privevan.yc.R;
import com.privevan.yc.core.BaseActivity;
import com.privevan.yc.utils.NavigationBarUtil;
import com.privevan.yc.utils.Utils;
import com.xuexiang.xqrcode.XQRCode;
import com.xuexiang.xqrcode.ui.CaptureFragment;
import com.xuexiang.xqrcode.util.QRCodeAnalyzeUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanActivity extends BaseActivity {


    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.llLight)
    LinearLayout llLight;
    @BindView(R.id.llPhoto)
    LinearLayout llPhoto;
    @BindView(R.id.viewHeight)
    View viewHeight;
    @BindView(R.id.flContainer)
    FrameLayout flContainer;
    @BindView(R.id.ivLight)
    ImageView ivLight;
    /**
     * Holds the torch state the last toggle asked for; it starts false, so the first tap requests
     * on.
     */
    public boolean mIsOpen;
    private List<LocalMedia> mSelectList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sizes the spacer view to the status bar height so the scan controls start below the bar.
        int statusBarHeight1 = NavigationBarUtil.getStatusBarHeight(getApplicationContext());

        ViewGroup.LayoutParams layoutParams = viewHeight.getLayoutParams();

        layoutParams.height = statusBarHeight1;

        viewHeight.setLayoutParams(layoutParams);

        initViews();

    }
    @Override
    protected boolean isSupportSlideBack() {
        return false;
    }

    protected void initViews() {
        // Builds the camera scanner from the custom layout and swaps it into flContainer; every
        // camera decode then reaches analyzeCallback.
        CaptureFragment captureFragment = XQRCode.getCaptureFragment(R.layout.layout_custom_camera, false, 0L);
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.flContainer, captureFragment).commit();


    }


    QRCodeAnalyzeUtils.AnalyzeCallback analyzeCallback = new QRCodeAnalyzeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            Log.i("二维码",result);
            setData(result);

        }

        @Override
        public void onAnalyzeFailed() {

            // A camera decode failure ends the screen at once with result 101, unlike a failed
            // photo decode, which only shows a toast.
            setResult(101);
            ToastUtils.showShort("解析失败");
            finish();
        }
    };

    private void setData(String result) {

        // Rejecting empty text and text without a dash first guarantees that the split below
        // yields two parts, so split[1] cannot go out of bounds.
        if (TextUtils.isEmpty(result) || !(result.contains("-"))) {
            setResult(101);
            ToastUtils.showShort("非平台二维码，解析失败");
            finish();
            return;
        }
        // split("-", 2) cuts only at the first dash, so split[1] holds the whole JSON. A lone
        // "YCSTORE-" gives an empty split[1], which fails to parse.
        String[] split = result.split("-", 2);
        if (split[0].equals("YCSTORE")) {
            try {
                JSONObject jsonObject = new JSONObject(split[1]);
                String companyId = jsonObject.getString("companyId");

                // Reuses the launching intent as result data, so the caller gets back its own
                // extras plus companyId; for YCSTORE-{"companyId":"7"} the result is 100 with
                // companyId 7.
                Intent intent = getIntent();
                intent.putExtra("companyId", companyId);
                setResult(100, intent);
                finish();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            setResult(101);
            ToastUtils.showShort("非平台二维码，解析失败");
            finish();
        }
    }

    @OnClick({R.id.ivBack, R.id.llLight, R.id.llPhoto})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:

                setResult(101);
                finish();
                break;
            case R.id.llLight:

                // The icon below is chosen from mIsOpen after the call, so it shows the state just
                // requested.
                mIsOpen = ! mIsOpen;
                try {
                    XQRCode.switchFlashLight(mIsOpen);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    ToastUtils.showShort("设备不支持闪光灯!");
                }
                if (mIsOpen) {

                    ivLight.setImageResource(R.mipmap.light_open);
                } else {
                    ivLight.setImageResource(R.mipmap.light_close);
                }


                break;
            case R.id.llPhoto:

                // Opens the picture picker in single mode with request code 100; the chosen image
                // is handled in onActivityResult.
                Utils.getPictureSelector(this)
                        .selectionMode(PictureConfig.SINGLE)
                        .forResult(100);


                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if (resultCode == RESULT_OK) {

            // Only the first item's compressed path is decoded, and the decoded text goes through
            // the same setData checks as a camera scan.
            mSelectList = PictureSelector.obtainMultipleResult(data);
            XQRCode.analyzeQRCode(mSelectList.get(0).getCompressPath(), new QRCodeAnalyzeUtils.AnalyzeCallback() {
                @Override
                public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                    setData(result);


                }

                @Override
                public void onAnalyzeFailed() {

                    ToastUtils.showShort("解析失败");

                }
            });

        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(101);
            finish();
            return true;
        }
        // Only Back is consumed here, and it always ends with result 101; other keys go to the
        // default handling.
        return super.onKeyDown(keyCode, event);
    }
}
