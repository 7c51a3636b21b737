/*
 * Runs the server-side identity check for a name, ID number and face image, spinning an indicator
 * while it waits. onCreate builds the layout and starts the spinner, then reads the intent extras,
 * picks the face image from IntentUtil by second-pass type, and posts all three to the verify
 * endpoint at once. On success it opens the success result screen, on any error the failure result
 * screen, and in both cases this screen finishes. It extends the face platform's BaseActivity, so
 * it sets its own content view and finds views by hand.
 */
package com.privevan.yc.realname;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.idl.face.platform.ui.BaseActivity;
import com.baidu.idl.face.platform.ui.utils.IntentUtil;
import com.privevan.yc.R;
import com.privevan.yc.utils.NavigationBarUtil;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class CollectVerifyActivity extends BaseActivity {
    private ImageView ivBack;
    private ImageView imageAnim;
    private Intent intent;

    private String mBase64Img;

    /**
     * 姓名
     */
    private String mUsername;
    /**
     * 身份证号
     */
    private String mIdCardNum;
    /**
     * 动画
     */
    private ObjectAnimator mRotationAnimator;
    /**
     * 二次识别的比对类型
     */
    private int mSecType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int navigationBarHeight = NavigationBarUtil.getStatusBarHeight(getApplicationContext());
        // The status bar height comes from the application context, so reading it before
        // setContentView works; the spacer itself can only be found after.
        setContentView(R.layout.activity_collect_verify);

        View viewHeight = findViewById(R.id.viewHeight);
        ViewGroup.LayoutParams layoutParams = viewHeight.getLayoutParams();
        layoutParams.height = navigationBarHeight;
        viewHeight.setLayoutParams(layoutParams);

        ivBack = findViewById(R.id.ivBack);
        imageAnim = findViewById(R.id.imageAnim);
        initView();
        initData();
    }

    private void initView() {
        startAnim();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        intent = getIntent();
        if (intent != null) {
            mUsername = intent.getStringExtra("username");
            mIdCardNum = intent.getStringExtra("idNumber");
            // A missing secType defaults to 0, which selects the first captured image; 1 selects
            // the second-pass image.
            mSecType = intent.getIntExtra("secType", 0);
            if (mSecType == 0) {
                mBase64Img = IntentUtil.getInstance().getBase64Img();
            } else if (mSecType == 1) {
                mBase64Img = IntentUtil.getInstance().getSecBase64Img();
            }
            getAccessTokenFromServer();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The animator is stopped in onStop as well as onDestroy, and startAnim runs only from
        // onCreate.
        cancelAnim();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelAnim();
    }

    private void startAnim() {
        mRotationAnimator = ObjectAnimator.ofFloat(imageAnim, "rotation", 0.0f, 360.0f);
        mRotationAnimator.setDuration(1000);
        mRotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mRotationAnimator.setRepeatMode(ValueAnimator.RESTART);
        mRotationAnimator.start();
    }

    private void cancelAnim() {
        if (mRotationAnimator != null) {
            // cancel halts the endlessly repeating rotation; end then settles it on its end value.
            mRotationAnimator.cancel();
            mRotationAnimator.end();
        }
    }

    private void getAccessTokenFromServer() {
        try {
            // The name extra is URL-decoded before sending, so a value such as "a%20b" goes out as
            // "a b"; if decoding throws, no request is made.
            XHttp.post("v1/real/person/verify")
                    .params("name", URLDecoder.decode(mUsername, "UTF-8"))
                    .params("idCard", mIdCardNum)
                    .params("faceBase64", mBase64Img)
                    .execute(new SimpleCallBack<Object>() {
                        @Override
                        public void onSuccess(Object response) throws Throwable {
                            // The result screens take no extras, and this screen finishes so that
                            // back from a result does not return to the spinner.
                            intent = new Intent(getApplicationContext(), AuthSuccessResultActivity.class);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onError(ApiException e) {
                            intent = new Intent(getApplicationContext(), AuthFailureResultActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
