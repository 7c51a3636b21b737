/*
 * Shows the signed-in user's profile and acts as a menu of account actions. When the view is set
 * up, it registers on the EventBus and fetches the user record by the stored user id. That fetch
 * fills the avatar, name, phone and verification label, and keeps the nick name and dept name in
 * fields for the settings page. Clicks on the menu rows all go through one onClick switch, which
 * opens pages, asks for the phone permission before calling, or confirms logout. A posted
 * "user_info_refresh" event runs the fetch again. The register in initViews is paired with the
 * unregister in onDestroyView.
 */
package com.privevan.yc.fragment.profile;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.privevan.yc.R;
import com.privevan.yc.activity.LoginActivity;
import com.privevan.yc.bean.MyUserInfoBean;
import com.privevan.yc.click_item.OnItemClick;
import com.privevan.yc.core.BaseFragment;
import com.privevan.yc.dialog.LoginOutPopup;
import com.privevan.yc.fragment.other.AboutFragment;
import com.privevan.yc.fragment.other.CompanyManagementFragment;
import com.privevan.yc.fragment.other.MyCollectionFragment;
import com.privevan.yc.fragment.other.SettingsFragment;
import com.privevan.yc.fragment.other.StoreQrcodeFragment;
import com.privevan.yc.utils.Utils;
import com.privevan.yc.utils.mmkv.MMKVUtils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.layout.XUIRelativeLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Page(name = "个人中心")
public class ProfileFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.rl_bg)
    XUIRelativeLayout rl_bg;
    @BindView(R.id.riv_head_pic)
    RadiusImageView rivHeadPic;
    @BindView(R.id.riv_head_name)
    TextView rivHeadName;
    @BindView(R.id.tv_head_phone)
    TextView tvHeadPhone;
    @BindView(R.id.tv_qualification_audit_status)
    TextView tvQualificationAuditStatus;
    @BindView(R.id.my_company_management)
    TextView companyManagement;
    @BindView(R.id.my_store_qrcode)
    TextView myStoreQrcode;
    @BindView(R.id.my_collection)
    TextView myCollection;
    @BindView(R.id.my_customer_service)
    TextView myCustomerService;
    @BindView(R.id.my_login_out)
    TextView loginout;
    @BindView(R.id.tvAbout)
    TextView tvAbout;
    /**
     * Set only by a successful getUserInfo and read by jumpPersonalView, so they stay null until a
     * fetch succeeds.
     */
    private String deptName;
    private String nickName;
    private String phonenumber;

    @Override
    protected TitleBar initTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile;
    }


    @Override
    protected void initViews() {
        // Registering the same subscriber twice makes EventBus throw, so this call relies on
        // onDestroyView unregistering before the next view is created.
        EventBus.getDefault().register(this);
        getUserInfo();
    }

    /**
     * Requests the record at /v1/user/<id>, with the id read from the MMKV key user_id; if the key
     * is absent, the path ends in an empty segment. onEvent also calls this method to refresh the
     * page.
     */
    public void getUserInfo() {
        XHttp.get("/v1/user/" + MMKVUtils.getString("user_id", ""))
                .execute(new SimpleCallBack<Object>() {
                    @Override
                    public void onSuccess(Object response) throws Throwable {
                        // An answer after the page has left finds no views to fill.
                        if (getView() == null) {
                            return;
                        }
                        // The callback gives an untyped object, so it is turned back into JSON and
                        // parsed as MyUserInfoBean. If parsing gives null, no view is updated and
                        // the cached fields keep their old values.
                        MyUserInfoBean myUserInfoBean = GsonUtils.fromJson(GsonUtils.toJson(response), MyUserInfoBean.class);
                        if (myUserInfoBean != null) {
                            String avatar = myUserInfoBean.getAvatar();
                            nickName = myUserInfoBean.getNickName();
                            phonenumber = myUserInfoBean.getPhonenumber();
                            // A null or empty avatar path falls back to the bundled default image;
                            // otherwise Glide loads the path joined onto a fixed base URL.
                            if (TextUtils.isEmpty(avatar)) {
                                rivHeadPic.setImageResource(R.mipmap.ic_personal_default_headimg);
                            } else {
                                Glide.with(getContext()).load("http://cdn.oss.example/" + myUserInfoBean.getAvatar()).into(rivHeadPic);
                            }
                            rivHeadName.setText(nickName);
                            tvHeadPhone.setText(phonenumber);
                            // Only a prove status equal to "1" gets the first label; any other
                            // value, null included, gets the second, because TextUtils.equals
                            // accepts null.
                            tvQualificationAuditStatus.setText(TextUtils.equals(myUserInfoBean.getProveStatus(), "1") ? "已认证" : "未认证");
                            // A user without a dept has no dept name.
                            deptName = myUserInfoBean.getDept() == null ? null : myUserInfoBean.getDept().getDeptName();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure only a toast with the error message is shown, and the views
                        // keep whatever they showed before.
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }


    @Override
    protected void initListeners() {
        // Each row uses this fragment as its listener, and onClick tells the rows apart by view
        // id.
        companyManagement.setOnClickListener(this);
        myStoreQrcode.setOnClickListener(this);
        myCollection.setOnClickListener(this);
        myCustomerService.setOnClickListener(this);
        loginout.setOnClickListener(this);
        rl_bg.setOnClickListener(this);
        tvAbout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_company_management:
                // Only a stored user_laboban value of exactly 100 passes. A missing key reads as
                // -1, so it is refused with a toast before any page opens.
                if (MMKVUtils.getInt("user_laoban", -1) != 100) {
                    ToastUtils.showShort("暂无权限");
                    return;
                }

                openNewPage(CompanyManagementFragment.class);
                break;
            case R.id.my_store_qrcode: //门店二维码
                // Same gate as company management: any value other than 100 stops here.
                if (MMKVUtils.getInt("user_laoban", -1) != 100) {
                    ToastUtils.showShort("暂无权限");
                    return;
                }
                openNewPage(StoreQrcodeFragment.class);
                break;
            case R.id.my_collection:
                openNewPage(MyCollectionFragment.class);
                break;
            case R.id.my_customer_service:
                // The number is dialed only if CALL_PHONE is granted when the result arrives; on
                // denial a toast is shown and nothing is dialed.
                PermissionX.init(this).permissions(Manifest.permission.CALL_PHONE).request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            Utils.callPhoneDirect(getActivity(), "02000000000");
                        } else {
                            ToastUtils.showShort("打电话需要您手机的电话权限");
                        }
                    }
                });
                break;
            case R.id.my_login_out:
                //退出登录
                loginOut();
                break;
            case R.id.rl_bg:  //点击个人信息
                jumpPersonalView();
                break;
            case R.id.tvAbout:
                openNewPage(AboutFragment.class);
                break;
        }
    }

    /**
     * Puts the cached nick name in MMKV and passes deptName as a page argument. Before the first
     * successful fetch, both are null.
     */
    private void jumpPersonalView() {
        MMKVUtils.put("nickName", nickName);
        openNewPage(SettingsFragment.class, "deptName", deptName);
    }

    /**
     * Nothing is cleared until the user confirms. The popup ignores outside touches and the back
     * button, so only its own controls can close it.
     */
    private void loginOut() {
        LoginOutPopup loginOutPopup = new LoginOutPopup(getContext(), "确定要退出登录吗？");
        loginOutPopup.setOnConfimClickListener(new OnItemClick() {
            @Override
            public void onClickListener(int position) {
                // On confirm, the auth token, user id and dept are removed from MMKV and the push
                // alias is deleted. LoginActivity is then started and this page is popped.
                MMKVUtils.remove("Authorization");
                MMKVUtils.remove("user_id");
                MMKVUtils.remove("user_dept");
                JPushInterface.deleteAlias(getContext(), 100);
                Intent intent = new Intent(getContext(), LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                popToBack();
            }
        });
        new XPopup.Builder(getContext())
                .dismissOnTouchOutside(false).dismissOnBackPressed(false)
                .asCustom(loginOutPopup).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters after super, so no refresh event reaches a fragment whose view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
        if (event.equals("user_info_refresh")) {
            getUserInfo();
        }
    }
}
