/*
 * Runs the verification-code step of a password reset for the phone number passed in as the
 * "mobile" argument. A 60-second resend countdown starts as soon as the views are set up; the
 * resend button stays disabled while it runs. Filling every box of the code field posts the phone
 * and code for checking, and success opens SetPwdFragment. The fragment registers with EventBus in
 * initViews and unregisters in onDestroyView. While registered, the "setPwdSuccess" string posted
 * by SetPwdFragment pops this page as well, so the user lands behind both pages.
 */
package com.privevan.yc.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.privevan.yc.R;
import com.privevan.yc.core.BaseFragment;
import com.privevan.yc.utils.DialogUtil;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Page(name = "忘记密码")
public class ForgetPasswordFragment extends BaseFragment {

    @BindView(R.id.tvMobile)
    TextView tvMobile;
    @BindView(R.id.sbGetCode)
    TextView sbGetCode;
    @BindView(R.id.activationCode)
    VerifyCodeEditText activationCode;

    private Dialog loadingDialog;
    private String mobile;
    /**
     * One timer per fragment instance, 60,000 ms long with 1,000 ms ticks. It is started in
     * initViews and started again after each successful resend.
     */
    private MyCountTime myCountTime = new MyCountTime(60000, 1000);

    private class MyCountTime extends CountDownTimer {
        public MyCountTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onTick(long l) {
            // Disabling the button on every tick keeps resend unavailable for the whole countdown;
            // only onFinish makes it clickable again.
            sbGetCode.setClickable(false);
            // l is the remaining time in milliseconds, so integer division gives whole seconds,
            // e.g. 45,700 ms shows "45s".
            sbGetCode.setText(l / 1000 + "s");
            sbGetCode.setBackgroundResource(R.drawable.gray_code);
            sbGetCode.setTextColor(getResources().getColor(R.color.white));
        }
        @Override
        public void onFinish() {
            sbGetCode.setClickable(true);
            sbGetCode.setText("重新获取");
            sbGetCode.setBackgroundResource(R.drawable.code_shape);
            sbGetCode.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar = super.initTitle().setImmersive(true);
        titleBar.setBackgroundColor(getResources().getColor(R.color.white));
        titleBar.setTitle("");
        titleBar.setHeight(DensityUtils.dp2px(44));
        titleBar.setLeftImageResource(R.mipmap.black_back);
        return titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.forgetpasswordfragment;
    }

    @Override
    protected void initViews() {

        // Registration must happen before SetPwdFragment can post its event, and it is paired with
        // the unregister in onDestroyView.
        EventBus.getDefault().register(this);

        // The arguments must carry "mobile"; it is used both for the label and for every request
        // on this page.
        mobile = getArguments().getString("mobile");
        tvMobile.setText("验证码已发送到您的手机" + mobile);

        // The countdown starts immediately because the label already tells the user a code was
        // sent, so an instant resend is blocked.
        myCountTime.start();
        activationCode.setOnInputListener(new VerifyCodeEditText.OnInputListener() {
            @Override
            public void onClear() {
            }
            @Override
            public void onChange(String s) {
            }
            // onComplete fires once every box is filled, so verification starts without a separate
            // submit button.
            @Override
            public void onComplete(String s) {
                //提交验证码
                jiaoYanCodeAndPhone(s);
            }
        });


        sbGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });

    }


    /**
     * Shows a loading dialog and posts the phone number; both callbacks dismiss the dialog. The
     * countdown restarts only on success, so after a failed send the button stays clickable for
     * another try.
     */
    private void getCode(){
        loadingDialog = DialogUtil.createLoadingDialog(getActivity(), "获取...");
        XHttp.post("v1/send_msg_code_forget")
                .params("phoneNumber",mobile)
                .execute(new SimpleCallBack<Object>() {
                    @Override
                    public void onSuccess(Object o) throws Throwable {
                        loadingDialog.dismiss();
                        myCountTime.start();
                    }

                    @Override
                    public void onError(ApiException e) {
                        loadingDialog.dismiss();
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }

    /**
     * Sends the phone and the entered code for checking. On success SetPwdFragment gets only
     * "mobile" and no "code", so it takes its password-update branch rather than registration.
     */
    private void jiaoYanCodeAndPhone(String s) {
        loadingDialog = DialogUtil.createLoadingDialog(getActivity(), "校验...");
        XHttp.post("v1/check/forget/code")
                .params("phoneNumber", mobile)
                .params("code", s)
                .execute(new SimpleCallBack<Object>() {
                    @Override
                    public void onSuccess(Object o) throws Throwable {
                        loadingDialog.dismiss();
                        Bundle args = new Bundle();
                        args.putString("mobile", mobile);
                        openPageForResult(SetPwdFragment.class, args, 100);
                    }

                    @Override
                    public void onError(ApiException e) {
                        loadingDialog.dismiss();
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops pending ticks that would otherwise touch sbGetCode and getResources
        // after the view is gone.
        if (myCountTime != null){
            myCountTime.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives every posted object on the main thread, but only the exact string "setPwdSuccess"
     * closes this page; anything else, such as "registerSuccess", is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
        if (event.equals("setPwdSuccess")){
            popToBack();
        }
    }
}
