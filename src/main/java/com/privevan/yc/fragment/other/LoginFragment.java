/*
 * Runs the phone-and-password login screen. Two text watchers keep the login button clickable only
 * while the phone has 11 characters and the password at least 8. onViewClicked then checks the
 * leading "1" and the agreement tick before loginByPassword posts the credentials as JSON. A
 * successful login stores the token, a role id, department, user id and phone through MMKVUtils,
 * sets the push alias, starts MainActivity and pops this page. The same handler also validates the
 * phone for the forgotten-password request, toggles password visibility and the agreement tick,
 * and opens the two agreement pages.
 */
package com.privevan.yc.fragment.other;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.privevan.yc.R;
import com.privevan.yc.activity.MainActivity;
import com.privevan.yc.activity.UserAgreementWebViewActivity;
import com.privevan.yc.core.BaseFragment;
import com.privevan.yc.core.http.entity.TokenInfo;
import com.privevan.yc.fragment.ForgetPasswordFragment;
import com.privevan.yc.utils.DialogUtil;
import com.privevan.yc.utils.mmkv.MMKVUtils;
import com.privevan.yc.utils.mmkv.UserInfoUtils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Page(anim = CoreAnim.none)
public class LoginFragment extends BaseFragment {

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.btnLogin)
    SuperButton btnLogin;
    @BindView(R.id.tvForgetPassword)
    TextView tvForgetPassword;
    @BindView(R.id.tvRegister)
    TextView tvRegister;
    @BindView(R.id.ivPwd)
    ImageView ivPwd;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.ivXieyi)
    ImageView ivXieyi;
    @BindView(R.id.tv_privacy_protocol)
    XUIAlphaTextView tv_privacy_protocol;
    @BindView(R.id.tv_user_protocol)
    XUIAlphaTextView tv_user_protocol;

    /**
     * Reused by both agreement links; the login success path builds its own local Intent instead.
     */
    private Intent intent;
    /**
     * Flipped by taps on ll_checkBox and checked before every login attempt. It starts false, so
     * the user must tick it each time this page is created.
     */
    private boolean isAgreePrivacy = false;//是否勾选隐私政策
    /**
     * Whether etPwd currently shows plain text; the ivPwd branch reads it, switches the
     * transformation, then flips it.
     */
    private boolean passwordShown = false;
    /**
     * Phone saved by the last successful login, read once in initViews to prefill etPhone.
     */
    private String user_login_phone;
    /**
     * Trimmed phone taken from etPhone by the login and forgot-password branches of the click
     * handler.
     */
    private String phone;
    /**
     * Shared by both requests; each callback dismisses the dialog created by the most recent
     * request.
     */
    private Dialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected TitleBar initTitle() {
        return null;
    }

    @Override
    protected void initViews() {
        // The empty default means nothing is prefilled before the first successful login.
        user_login_phone = MMKVUtils.getString("user_login_phone", "");
        // Stays unclickable until one of the watchers below sees valid input in both fields.
        btnLogin.setClickable(false);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String mobile = s.toString();
                String password = etPwd.getText().toString().trim();
                // Enables only when the phone has exactly 11 characters and the trimmed password
                // has more than 7: for example "13800000000" with "abcd1234" enables the button,
                // while "abcd123" does not.
                if (!TextUtils.isEmpty(mobile) && mobile.length() == 11 && !TextUtils.isEmpty(password) && password.length() > 7) {
                    btnLogin.setAlpha(1f);
                    btnLogin.setClickable(true);
                } else {
                    btnLogin.setAlpha(0.5f);
                    btnLogin.setClickable(false);
                }
            }
        });
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String password = s.toString();
                String mobile = etPhone.getText().toString().trim();
                // Mirror of the phone watcher with the roles swapped; both must apply the same
                // rule or the button state would depend on which field was edited last.
                if (!TextUtils.isEmpty(mobile) && mobile.length() == 11 && !TextUtils.isEmpty(password) && password.length() > 7) {
                    btnLogin.setAlpha(1f);
                    btnLogin.setClickable(true);
                } else {
                    btnLogin.setAlpha(0.5f);
                    btnLogin.setClickable(false);
                }
            }
        });
        // Setting the text after the watchers are attached makes the phone watcher run; with the
        // password still empty, the button stays disabled.
        if (!TextUtils.isEmpty(user_login_phone)) {
            etPhone.setText(user_login_phone);
        }
    }

    /**
     * One handler serves all seven views; ll_checkBox has no bound field and is only used as a
     * click target.
     */
    @OnClick({R.id.btnLogin, R.id.tvForgetPassword, R.id.tvRegister, R.id.ivPwd, R.id.tv_privacy_protocol, R.id.tv_user_protocol, R.id.ll_checkBox})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLogin:
                phone = etPhone.getText().toString().trim();
                // Length is not rechecked here because the watchers only make the button clickable
                // for an 11-character phone.
                if (!phone.startsWith("1")) {
                    ToastUtils.showShort("请输入以1开头的手机号");
                    return;
                }
                if (!isAgreePrivacy) {
                    ToastUtils.showShort("请先阅读用户协议和隐私政策并勾选");
                    return;
                }
                // The password is trimmed before sending, so leading and trailing spaces are never
                // part of it.
                loginByPassword(phone, etPwd.getText().toString().trim());
                break;
            case R.id.tvForgetPassword:
                phone = etPhone.getText().toString().trim();
                // Checks run in this order and stop at the first failure: empty, then length 11,
                // then the leading "1"; "23800000000" passes the first two and fails the third.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("请先输入手机号");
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
                jiaoyanPhone(phone);
                break;
            case R.id.tvRegister:
                openNewPage(RegisterFragment.class);
                break;
            case R.id.ll_checkBox:
                // The image is set to the opposite of the current state before the flag flips, so
                // it always shows the new state.
                if (isAgreePrivacy) {
                    ivXieyi.setImageResource(R.mipmap.xieyi_un);
                } else {
                    ivXieyi.setImageResource(R.mipmap.xieyi_in);
                }
                isAgreePrivacy = !isAgreePrivacy;
                break;
            case R.id.tv_privacy_protocol:
                // Opens the in-app web view with the privacy policy page passed as the "url"
                // extra.
                intent = new Intent(getAttachContext(), UserAgreementWebViewActivity.class);
                intent.putExtra("url", "http://qa.portal.example/#/agreement-privacy");
                startActivity(intent);
                break;
            case R.id.tv_user_protocol:
                // Same as the privacy branch, with the user agreement page as the "url" extra.
                intent = new Intent(getAttachContext(), UserAgreementWebViewActivity.class);
                intent.putExtra("url", "http://qa.portal.example/#/agreement-user");
                startActivity(intent);
                break;
            case R.id.ivPwd:
                if (passwordShown) {
                    ivPwd.setImageResource(R.mipmap.pwd_off);
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    ivPwd.setImageResource(R.mipmap.pwd_on);
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                passwordShown = !passwordShown;
                // Keeps the cursor at the end of the text after the transformation switch.
                etPwd.setSelection(etPwd.getText().toString().trim().length());
                break;
        }
    }

    /**
     * 忘记密码，验证手机号码
     */
    private void jiaoyanPhone(String phone) {
        // Requests a code for the given phone from the forgotten-password endpoint; only on
        // success does it open ForgetPasswordFragment with the phone as "mobile", and on error the
        // server message is toasted and the page stays.
        loadingDialog = DialogUtil.createLoadingDialog(getActivity(), "获取...");
        XHttp.post("v1/send_msg_code_forget")
                .params("phoneNumber", phone)
                .execute(new SimpleCallBack<Object>() {
                    @Override
                    public void onSuccess(Object response) throws Throwable {
                        // Dismissed before navigating so the dialog does not outlive this page.
                        loadingDialog.dismiss();
                        openNewPage(ForgetPasswordFragment.class, "mobile", phone);
                    }

                    @Override
                    public void onError(ApiException e) {
                        loadingDialog.dismiss();
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }

    /******************************************************************************************
     * 登录
     ******************************************************************************************/
    private void loginByPassword(String phoneNumber, String password) {
        // Sends the credentials and, on success, stores the session data the rest of the app reads
        // through MMKVUtils and UserInfoUtils before switching to MainActivity.
        loadingDialog = DialogUtil.createLoadingDialog(getActivity(), "登录...");
        try {
            // The body is a JSON object with the phone under "username" and the password under
            // "password".
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("username", phoneNumber);
            jsonObject.put("password", password);
            XHttp.post("v1/login")
                    .upJson(jsonObject.toString())
                    .execute(new SimpleCallBack<Object>() {
                        @Override
                        public void onSuccess(Object response) throws Throwable {
                            loadingDialog.dismiss();
                            // The response arrives as a generic object, so it is serialized back
                            // to JSON and parsed into TokenInfo.
                            TokenInfo tokenInfo = GsonUtils.fromJson(GsonUtils.toJson(response), TokenInfo.class);
                            // The token is kept under the "Authorization" key.
                            MMKVUtils.put("Authorization", tokenInfo.getToken());
                            List<TokenInfo.Roles> rolesList = tokenInfo.getMysyster().getRoles();
                            if (rolesList != null && rolesList.size() > 0) {
                                // Every role writes the same key; the loop stops at the boss role
                                // (100), so "user_laoban" holds 100 when present, otherwise the id
                                // of the last role in the list.
                                for (TokenInfo.Roles roles1 : rolesList) {
                                    if (roles1.getRoleId() == 100) {
                                        MMKVUtils.put("user_laoban", roles1.getRoleId());
                                        break;
                                    } else {
                                        MMKVUtils.put("user_laoban", roles1.getRoleId());
                                    }
                                }
                            }
                            // The department id is stored as a string both in MMKV and as the
                            // company id; without a department both keep whatever value they held
                            // before.
                            TokenInfo.Dept deptInfo = tokenInfo.getMysyster().getDept();
                            if (deptInfo != null) {
                                MMKVUtils.put("user_dept", String.valueOf(deptInfo.getDeptId()));
                                UserInfoUtils.setCompanyId(String.valueOf(deptInfo.getDeptId()));
                            }
                            // The user id is stored as a string and is also used as the push alias
                            // on the next line.
                            MMKVUtils.put("user_id", String.valueOf(tokenInfo.getMysyster().getUserId()));
                            JPushInterface.setAlias(getContext(), 100, String.valueOf(tokenInfo.getMysyster().getUserId()));
                            // This is the phone initViews reads back to prefill the field on the
                            // next visit.
                            MMKVUtils.put("user_login_phone", phoneNumber);
                            // The whole user object is saved as JSON.
                            UserInfoUtils.setUserInfo(UserInfoUtils.mGson.toJson(tokenInfo.getMysyster()));
                            Intent intent = new Intent(getActivity(), MainActivity.class);
                            // NEW_TASK lets MainActivity start from the activity context the
                            // fragment is attached to.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            // Removes the login page so going back from MainActivity does not
                            // return to it.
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
