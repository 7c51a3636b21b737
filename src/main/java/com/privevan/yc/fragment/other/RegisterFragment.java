/*
 * Runs the first step of registration: the user enters a phone number and an SMS code and accepts
 * the agreements. The register button is only enabled when the phone has 11 characters and the
 * code has 6. The get-code action checks the phone, asks the server to send a code and starts a
 * 60-second countdown on the button. On register, the code is checked on the server, and if it
 * passes, the phone and code are passed on to SetPwdFragment. An EventBus subscription registered
 * in initViews and removed in onDestroyView pops this page once a "registerSuccess" event arrives.
 */
package com.privevan.yc.fragment.other;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.privevan.yc.R;
import com.privevan.yc.activity.UserAgreementWebViewActivity;
import com.privevan.yc.core.BaseFragment;
import com.privevan.yc.fragment.SetPwdFragment;
import com.privevan.yc.utils.DialogUtil;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 注册
 */
@Page(name = "注册")
public class RegisterFragment extends BaseFragment {
    @BindView(R.id.etMobile)
    EditText etMobile;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.ivXieyi)
    ImageView ivXieyi;
    @BindView(R.id.btn_register)
    SuperButton btnRegister;
    private Dialog loadingDialog;

    private Intent intent;

    /**
     * Set only by tapping the check-box row; registering is refused until it is true.
     */
    private boolean isAgreePrivacy = false;//协议 选中true  空false

    /**
     * One timer, 60000 ms with 1000 ms ticks, is made per fragment; it is started after a code is
     * sent and cancelled on success or when the view is destroyed.
     */
    private MyCountTime myCountTime = new MyCountTime(60000, 1000);//倒计时60秒

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar = super.initTitle()
                .setImmersive(true);
        titleBar.setBackgroundColor(getResources().getColor(R.color.white));
        titleBar.setTitle("");
        titleBar.setHeight(DensityUtils.dp2px(44));
        titleBar.setLeftImageResource(R.mipmap.black_back);
        return titleBar;
    }

    @Override
    protected void initViews() {
        // Paired with the unregister in onDestroyView; without it, onEvent would never receive the
        // registerSuccess message.
        EventBus.getDefault().register(this);
        btnRegister.setClickable(false);
        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String mobile = editable.toString();
                String code = etCode.getText().toString().trim();
                // Both watchers apply the same rule and each reads the other field, so editing
                // either one re-evaluates the button. For example, an 11-character phone with a
                // 5-character code leaves the button at half alpha and not clickable.
                if (!TextUtils.isEmpty(mobile) && mobile.length() == 11
                        && !TextUtils.isEmpty(code) && code.length() == 6) {
                    btnRegister.setAlpha(1f);
                    btnRegister.setClickable(true);
                } else {
                    btnRegister.setAlpha(0.5f);
                    btnRegister.setClickable(false);
                }
            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String code = editable.toString();
                String mobile = etMobile.getText().toString().trim();
                if (!TextUtils.isEmpty(mobile) && mobile.length() == 11
                        && !TextUtils.isEmpty(code) && code.length() == 6) {
                    btnRegister.setAlpha(1f);
                    btnRegister.setClickable(true);
                } else {
                    btnRegister.setAlpha(0.5f);
                    btnRegister.setClickable(false);
                }
            }
        });
    }

    @OnClick({R.id.btn_register, R.id.ll_checkBox, R.id.tv_user_protocol, R.id.tv_privacy_protocol, R.id.tvGetCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_register: {
                String mobile = etMobile.getText().toString().trim();
                // The length is already enforced by the button's enabled state, so only the
                // leading digit and the agreement are checked here.
                if (!mobile.startsWith("1")) {
                    ToastUtils.showShort("请输入以1开头的手机号");
                    return;
                }
                if (!isAgreePrivacy) {
                    ToastUtils.showShort("请先阅读用户协议和隐私政策并勾选");
                    return;
                }
                jiaoyanRegisterCode(mobile);
            }
            break;
            case R.id.ll_checkBox: {
                // The icon is switched according to the old value before the flag is flipped, so
                // the picture and the flag stay in step.
                if (isAgreePrivacy) {
                    ivXieyi.setImageResource(R.mipmap.xieyi_un);
                } else {
                    ivXieyi.setImageResource(R.mipmap.xieyi_in);
                }
                isAgreePrivacy = !isAgreePrivacy;
            }
            break;
            case R.id.tv_user_protocol:
                intent = new Intent(getAttachContext(), UserAgreementWebViewActivity.class);
                intent.putExtra("url", "http://site.example/#/agreement-user");
                startActivity(intent);
                break;
            case R.id.tv_privacy_protocol:
                intent = new Intent(getAttachContext(), UserAgreementWebViewActivity.class);
                intent.putExtra("url", "http://site.example/#/agreement-privacy");
                startActivity(intent);
                break;
            case R.id.tvGetCode: {
                String phone = etMobile.getText().toString().trim();
                // The checks run in order: empty, then not 11 characters, then not starting with
                // 1; the first failing check shows its message and stops.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("请输入手机号");
                    return;
                }
                if (phone.length() != 11) {
                    ToastUtils.showShort("请输入11位手机号");
                    return;
                }
                if (!phone.startsWith("1")) {
                    ToastUtils.showShort("请输入以1开头的手机号");
                    return;
                }
                getVerifyCode(phone);
            }
            break;
        }
    }

    //校验注册验证码
    private void jiaoyanRegisterCode(String mobile) {
        // Sends the phone and the typed code for server-side checking; the loading dialog is
        // dismissed in both callbacks.
        loadingDialog = DialogUtil.createLoadingDialog(getActivity(), "加载...");
        XHttp.post("v1/check/code")
                .params("phoneNumber", mobile)
                .params("code", etCode.getText().toString().trim())
                .execute(new SimpleCallBack<Object>() {
                    @Override
                    public void onSuccess(Object response) throws Throwable {
                        loadingDialog.dismiss();
                        //校验成功进入设置密码进行注册
                        Bundle bundle = new Bundle();
                        bundle.putString("mobile", mobile);
                        // The code is read into the bundle before the field is cleared below;
                        // swapping these two steps would pass an empty code to SetPwdFragment.
                        bundle.putString("code", etCode.getText().toString().trim());
                        openPageForResult(SetPwdFragment.class, bundle, 100);

                        // The get-code button is reset and the countdown stopped, so if the user
                        // comes back from the password page they can request a new code at once.
                        tvGetCode.setClickable(true);
                        tvGetCode.setText("获取验证码");
                        tvGetCode.setTextColor(0xFF4DC974);
                        if (myCountTime != null) {
                            myCountTime.cancel();
                        }
                        // Clearing the code also fires the etCode watcher, which disables the
                        // register button again.
                        etCode.setText("");
                    }

                    @Override
                    public void onError(ApiException e) {
                        loadingDialog.dismiss();
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }


    //发送注册验证码
    private void getVerifyCode(String phoneNumber) {
        loadingDialog = DialogUtil.createLoadingDialog(getActivity(), "加载...");
        XHttp.post("v1/send_msg_code")
                .params("phoneNumber", phoneNumber)
                .execute(new SimpleCallBack<Object>() {
                    @Override
                    public void onSuccess(Object response) throws Throwable {
                        loadingDialog.dismiss();
                        ToastUtils.showShort("发送成功");
                        // The countdown starts only after the server accepts the send request, so
                        // a failed send leaves the get-code button usable.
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
     * Drives the get-code button while the user waits, locking it during the ticks and unlocking
     * it when the time runs out.
     */
    private class MyCountTime extends CountDownTimer {

        /**
         * millisInFuture 设置总时间
         * countDownInterval 设置计时间隔
         */
        public MyCountTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //这里是1秒钟走一次的业务
            tvGetCode.setClickable(false);
            // Integer division shows whole seconds left; for example, 59400 ms remaining displays
            // "59s".
            tvGetCode.setText((millisUntilFinished / 1000) + "s");
            tvGetCode.setTextColor(0xFFBEBEBE);

        }

        @Override
        public void onFinish() {
            //这里是1分钟总时间完成后的业务
            tvGetCode.setClickable(true);
            tvGetCode.setText("获取验证码");
            tvGetCode.setTextColor(0xFF4DC974);
        }
    }

    /**
     * 禁掉窗口时调用此方法
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is cancelled too, so no tick or finish callback touches the text view after
        // the view is gone.
        EventBus.getDefault().unregister(this);
        if (myCountTime != null) {
            myCountTime.cancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object msg) {
        // Any posted object reaches this method, but only one equal to the string
        // "registerSuccess" closes the page.
        if (msg.equals("registerSuccess")) {
            popToBack();
        }
    }
}
