/*
 * Collects a new password twice, then either registers a new account or updates an existing
 * password. Registration is chosen when a non-empty "code" argument is present; otherwise the
 * password is updated. The confirm button is enabled only when both fields hold at least 8
 * characters. A click then checks the password with Num2ChineseUtil.isLetterDigit and checks that
 * both entries match. Registration is followed by an automatic login that stores the token and
 * user data, opens MainActivity and posts "registerSuccess". An update posts "setPwdSuccess",
 * which ForgetPasswordFragment uses to close itself.
 */
package com.privevan.yc.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.privevan.yc.R;
import com.privevan.yc.activity.MainActivity;
import com.privevan.yc.core.BaseFragment;
import com.privevan.yc.core.http.entity.TokenInfo;
import com.privevan.yc.utils.DialogUtil;
import com.privevan.yc.utils.Num2ChineseUtil;
import com.privevan.yc.utils.mmkv.MMKVUtils;
import com.privevan.yc.utils.mmkv.UserInfoUtils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

@Page(name = "设置密码")
public class SetPwdFragment extends BaseFragment {

    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.etAgainPwd)
    EditText etAgainPwd;
    @BindView(R.id.btnConfirm)
    SuperButton btnConfirm;

    /**
     * mobile and code come from the arguments. pwd is assigned only in onClick and later read by
     * registerData and loginData, so those must run after a confirm click.
     */
    private String mobile;
    private String code;
    private String pwd;
    /**
     * Shared by the request chain: registerData creates the dialog and loginData is the one that
     * dismisses it after a successful registration.
     */
    private Dialog loadingDialog;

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
        return R.layout.setpwdfragment;
    }

    @Override
    protected void initViews() {

        Bundle arguments = getArguments();
        mobile = arguments.getString("mobile");
        code = arguments.getString("code");
        
        // The button starts disabled and only initPwdChangeView, driven by the two text watchers,
        // enables it.
        btnConfirm.setClickable(false);

        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Each edit in either field re-evaluates both values, so the button always
                // reflects the latest pair.
                initPwdChangeView(s.toString(),etAgainPwd.getText().toString().trim());
            }
        });

        etAgainPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                initPwdChangeView(etPwd.getText().toString().trim(),s.toString().trim());
            }
        });

    }

    private void initPwdChangeView(String pwd,String  confirmPwd){
        // length() > 7 means at least 8 characters: "abc12345" (8) enables the button, "abc1234"
        // (7) disables it.
        if (!TextUtils.isEmpty(pwd) && pwd.length() > 7 && !TextUtils.isEmpty(confirmPwd) && confirmPwd.length() > 7){
            // Alpha is the only visual cue: full opacity when clickable, half when not.
            btnConfirm.setAlpha(1.0f);
            btnConfirm.setClickable(true);
        }else {
            btnConfirm.setAlpha(0.5f);
            btnConfirm.setClickable(false);
        }
    }


    @OnClick({R.id.btnConfirm})
    public void onClick(View view) {
        if (view.getId() == R.id.btnConfirm){
            // Trimmed values are validated and sent, so leading or trailing spaces never reach the
            // server.
            pwd = etPwd.getText().toString().trim();
            String confirmPwd = etAgainPwd.getText().toString().trim();

            // Checks run in order: the isLetterDigit check first, then equality, so only the first
            // failing rule produces a toast and no request is made.
            if (!Num2ChineseUtil.isLetterDigit(pwd)){
                ToastUtils.showShort("密码必须同时包含数字和字母");
                return;
            }

            if (!pwd.equals(confirmPwd)){
                ToastUtils.showShort("两次输入的密码不一致");
                return;
            }

            // code only selects the branch and is not sent in either request. Null and "" both
            // choose the update path, which is the case when the page is opened from
            // ForgetPasswordFragment.
            if (!TextUtils.isEmpty(code)){
                registerData();
            }else {
                updatePwd(pwd,confirmPwd);
            }

        }
    }

    /**
     * Sends form parameters with mobile as userName. On success "setPwdSuccess" is posted before
     * popToBack, so ForgetPasswordFragment, still registered, pops itself too.
     */
    private void updatePwd(String pwd,String confirmPwd){
        loadingDialog = DialogUtil.createLoadingDialog(getActivity(), "设置...");
        XHttp.put("v1/updatePwd")
                .params("newPassword",pwd)
                .params("confirmPassword",confirmPwd)
                .params("userName",mobile)
                .execute(new SimpleCallBack<Object>() {
                    @Override
                    public void onSuccess(Object o) throws Throwable {
                        loadingDialog.dismiss();
                        ToastUtils.showShort("设置成功");
                        EventBus.getDefault().post("setPwdSuccess");
                        popToBack();
                    }

                    @Override
                    public void onError(ApiException e) {
                        loadingDialog.dismiss();
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }


    /**
     * confirmPassword and password are both pwd, since onClick already required the two fields to
     * be equal. The loading dialog stays open on success because loginData dismisses it.
     */
    private void registerData() {
        loadingDialog = DialogUtil.createLoadingDialog(getActivity(), "加载...");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("confirmPassword", pwd);
            jsonObject.put("phone", mobile);
            jsonObject.put("password", pwd);

            XHttp.post("v1/register")
                    .upJson(jsonObject.toString())
                    .execute(new SimpleCallBack<Object>() {
                        @Override
                        public void onSuccess(Object response) throws Throwable {
                            loginData();
                        }

                        @Override
                        public void onError(ApiException e) {
                            loadingDialog.dismiss();
                            ToastUtils.showShort(e.getMessage());
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }




    /**
     * Logs in with the same mobile and pwd that were just registered and reuses the dialog opened
     * by registerData.
     */
    private void loginData(){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("username", mobile);
            jsonObject.put("password", pwd);

            XHttp.post("v1/login")
                    .upJson(jsonObject.toString())
                    .execute(new SimpleCallBack<Object>() {
                        @Override
                        public void onSuccess(Object response) throws Throwable {
                            loadingDialog.dismiss();
                            // The response arrives as an untyped Object, so it is serialized back
                            // to JSON and parsed into TokenInfo to get typed getters.
                            String s = GsonUtils.toJson(response);
                            TokenInfo tokenInfo = GsonUtils.fromJson(s, TokenInfo.class);
                            // Stores the token under "Authorization" and the user id as a string.
                            // The same id becomes the JPush alias, with sequence number 100.
                            MMKVUtils.put("Authorization", tokenInfo.getToken());
                            MMKVUtils.put("user_id", String.valueOf(tokenInfo.getMysyster().getUserId()));
                            JPushInterface.setAlias(getContext(), 100, String.valueOf(tokenInfo.getMysyster().getUserId()));
                            List<TokenInfo.Roles> roles = tokenInfo.getMysyster().getRoles();
                            if (roles != null && roles.size() > 0) {
                                // Each role id overwrites "user_laboban" in turn until one equals
                                // 100. Roles [2, 5] leave 5, while [2, 100, 5] stop at 100. With
                                // no roles the key is not written.
                                for (TokenInfo.Roles roles1 : roles) {
                                    if (roles1.getRoleId() == 100) {
                                        MMKVUtils.put("user_laoban", roles1.getRoleId());
                                        break;
                                    } else {
                                        MMKVUtils.put("user_laoban", roles1.getRoleId());
                                    }
                                }
                            }
                            MMKVUtils.put("user_login_phone", mobile);
                            TokenInfo.Dept dept = tokenInfo.getMysyster().getDept();
                            // Without a dept, neither the company id nor "user_dept" is written,
                            // so any earlier values remain.
                            if (dept != null) {
                                UserInfoUtils.setCompanyId(String.valueOf(dept.getDeptId()));
                                MMKVUtils.put("user_dept", String.valueOf(dept.getDeptId()));
                            }
                            UserInfoUtils.setUserInfo(UserInfoUtils.mGson.toJson(tokenInfo.getMysyster()));
                            // MainActivity is started with FLAG_ACTIVITY_NEW_TASK.
                            // "registerSuccess" is posted afterwards, and then this page pops.
                            Intent intent = new Intent(getActivity(), MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            EventBus.getDefault().post("registerSuccess");
                            popToBack();
                        }

                        @Override
                        public void onError(ApiException e) {
                            loadingDialog.dismiss();
                            ToastUtils.showShort(e.getMessage());
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
