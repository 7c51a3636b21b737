/*
 * Decides the first screen after a half-second delay. A stored firstUser flag selects the path,
 * and it stays false until the user accepts. Without the flag, a non-cancelable agreement dialog
 * is shown; its confirm button stores the flag and opens GuildActivity, and its cancel button just
 * closes this screen. With the flag, push and face/OCR SDKs are started. The stored Authorization
 * token then picks MainActivity when it is non-empty and LoginActivity otherwise. SDK setup
 * therefore runs only on launches after the agreement was accepted.
 */
package com.privevan.yc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.jpush.android.api.JPushInterface;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.listener.IInitCallback;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.privevan.yc.R;
import com.privevan.yc.utils.mmkv.MMKVUtils;
import com.privevan.yc.widget.NoLineCllikcSpan;

import top.limuyang2.ldialog.LDialog;
import top.limuyang2.ldialog.base.BaseLDialog;
import top.limuyang2.ldialog.base.ViewHandlerListener;
import top.limuyang2.ldialog.base.ViewHolder;

public class SplashActivity extends AppCompatActivity {

    /**
     * Shared by every navigation branch; each branch assigns it right before starting it.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //延时跳转
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                loginOrGoMainPage();
            }
        }, 500);
    }



    private void loginOrGoMainPage() {





        boolean firstUser = MMKVUtils.getBoolean("firstUser", false);

        if (firstUser){
            // Push and face setup start only here, after the flag shows acceptance; faceAuth
            // returns at once and navigation does not wait for it.
            JPushInterface.init(getApplicationContext());

            faceAuth();

            String token = MMKVUtils.getString("Authorization", "");
            if (!TextUtils.isEmpty(token)){

                intent = new Intent(getApplicationContext(), MainActivity.class);
            }else {

                intent = new Intent(getApplicationContext(), LoginActivity.class);
            }

            startActivity(intent);
            finish();
        }else {

            userDialog();
        }




    }

    private void userDialog() {

        // With cancelling disabled, the dialog closes only through its two buttons.
        LDialog.Companion.init(getSupportFragmentManager())
                .setLayoutRes(R.layout.first_user_dialog)
                .setWidthScale(0.8f)
                .setBackgroundDrawableRes(R.drawable.white_15_shape)
                .setCancelableAll(false)
                .setViewHandlerListener_2(new ViewHandlerListener() {
                    @Override
                    public void convertView(ViewHolder viewHolder, BaseLDialog<?> baseLDialog) {
                        TextView tvContent = viewHolder.getView(R.id.tvContent);
                        TextView tvCancel = viewHolder.getView(R.id.tvCancel);
                        TextView tvSure = viewHolder.getView(R.id.tvSure);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Leaves the flag unset, so the next launch shows this dialog
                                // again.
                                finish();
                            }
                        });
                        tvSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                intent = new Intent(getApplicationContext(), GuildActivity.class);
                                startActivity(intent);
                                finish();

                                // Persisting true makes later launches take the SDK and token path
                                // in loginOrGoMainPage.
                                MMKVUtils.put("firstUser", true);


                            }
                        });

                        // Without LinkMovementMethod the clickable span would not receive taps.
                        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                        // The click span and the colour span cover the same range, characters 42
                        // to 49 of the dialog text; both pairs of offsets must change together if
                        // that text changes.
                        SpannableStringBuilder spanable = new SpannableStringBuilder(tvContent.getText());//这是TextView里面的原内容
                        // start（开始位置）：起始位置（包括当前位置）
                        //  end （ 结束位置）：结束位置（不包括当前位置）
                        spanable.setSpan(new NoLineCllikcSpan() {
                            @Override
                            public void onClick(View view) {
                                //打开隐私协议页面

                                intent = new Intent(getApplicationContext(), UserAgreementWebViewActivity.class);
                                // Opens the privacy agreement page in the web view activity; this
                                // tap does not finish the splash, so the dialog is still there on
                                // return.
                                intent.putExtra("url","http://qa.portal.example/#/agreement-privacy");
                                startActivity(intent);
                            }
                        },42,50, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//开始位置、不包括该位置


                        //设置点击之后的样式，里面的参数为需要设置的颜色，此处不设置背景颜色
                        spanable.setSpan(new ForegroundColorSpan(getResources()
                                .getColor(R.color.app_green_color)),42,50, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvContent.setText(spanable);
                    }
                })
                .show();
    }


    private void faceAuth(){
        // Starts the face SDK with a license id and license file name. Only on success is the OCR
        // access token requested, and every result callback here is empty, so no outcome is acted
        // on.
        FaceSDKManager.getInstance().initialize(getApplicationContext(), "YOUR_FACE_LICENSE_ID",
                "idl-license.face-android", new IInitCallback() {
                    @Override
                    public void initSuccess() {

                        OCR.getInstance(getApplicationContext()).initAccessToken(new OnResultListener<AccessToken>() {
                            @Override
                            public void onResult(AccessToken result) {


                            }

                            @Override
                            public void onError(OCRError error) {


                            }
                        },getApplicationContext());

                    }

                    @Override
                    public void initFailure(int errCode, String errMsg) {

                    }
                });
    }

}
