/*
 * Shows the logged-in user's profile and lets the user replace their avatar. initViews fills the
 * field hints from the cached user, the "deptName" argument and the stored nickname. Tapping the
 * avatar asks for storage permissions, then opens a single-image picker under request code
 * SELECT_PICA. onActivityResult previews the chosen image and starts uploadAvatar, whose first
 * returned file URL is passed to updateUserAvatar. updateUserAvatar then rewrites the cached user
 * and posts "user_info_refresh" on EventBus. The loadingDialog field spans both network calls:
 * uploadAvatar creates it, and whichever callback ends the chain dismisses it.
 */
package com.privevan.yc.fragment.other;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.privevan.yc.R;
import com.privevan.yc.core.BaseFragment;
import com.privevan.yc.core.http.entity.FileUpBean;
import com.privevan.yc.core.http.entity.TokenInfo;
import com.privevan.yc.utils.DialogUtil;
import com.privevan.yc.utils.Utils;
import com.privevan.yc.utils.mmkv.MMKVUtils;
import com.privevan.yc.utils.mmkv.UserInfoUtils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.callback.UIProgressResponseCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人资料
 */
@Page(name = "个人资料")
public class SettingsFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.ic_personal_avatar)
    RadiusImageView ic_personal_avatar;

    @BindView(R.id.menu_name)
    MaterialEditText menu_name;

    @BindView(R.id.menu_job)
    MaterialEditText menu_job;

    @BindView(R.id.menu_company)
    MaterialEditText menu_company;

    @BindView(R.id.menu_phone)
    MaterialEditText menu_phone;


    @BindView(R.id.btn_commit)
    SuperButton btnCommit;

    /**
     * Created in uploadAvatar and dismissed in the upload callbacks or the avatar-update
     * callbacks, so it stays visible across both requests.
     */
    private Dialog loadingDialog;

    /**
     * Request code that onActivityResult compares against, so results from other requests are
     * ignored.
     */
    private final int SELECT_PICA = 1001;

    /**
     * Transparent immersive bar with a dark title and back icon; text size and height are
     * converted from sp/dp to pixels so they scale with screen density.
     */
    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar = super.initTitle().setImmersive(true);
        titleBar.setBackgroundColor(Color.TRANSPARENT);
        titleBar.setTitle("个人资料");
        titleBar.setTitleColor(0xFF2C2C2C);
        titleBar.setTitleSize(DensityUtils.sp2px(17f));
        titleBar.setHeight(DensityUtils.dp2px(40f));
        titleBar.setLeftImageResource(R.mipmap.black_back);
        return titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settings;
    }

    /**
     * Every profile value is set as a hint rather than text, so it shows greyed out and getText on
     * these fields stays empty. A missing value falls back to a fixed placeholder text.
     */
    @Override
    protected void initViews() {
        // The department name comes from the fragment arguments, not from the cached user, and is
        // shown in the company field.
        String deptName = getArguments().getString("deptName");
        String nickName = MMKVUtils.getString("nickName", null);
        ic_personal_avatar.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        TokenInfo.SysterUser user = UserInfoUtils.getUserInfo();
        if (user != null) {
            // The stored avatar is a relative path appended to a fixed storage base URL; the
            // default head image shows while Glide loads it.
            Glide.with(getContext()).load("http://qa.oss.example/"+user.getAvatar()).placeholder(R.mipmap.ic_personal_default_headimg).into(ic_personal_avatar);
            List<TokenInfo.Roles> roles = user.getRoles();
            // Only the first role's name is displayed; a user with an empty role list gets the
            // placeholder instead.
            if (roles.size()>0){
                menu_job.setHint(roles.get(0).getRoleName());
            }else{
                menu_job.setHint("无");
            }
            menu_job.setHintTextColor(getResources().getColor(R.color.app_green_color));
            if (!TextUtils.isEmpty(user.getPhonenumber())){
                menu_phone.setHint(user.getPhonenumber());
            }else{
                menu_phone.setHint("无");
            }
        }
        if (!TextUtils.isEmpty(deptName)) {
            menu_company.setHint(deptName);
        } else {
            menu_company.setHint("无");
        }
        if (!TextUtils.isEmpty(nickName)){
            menu_name.setHint(nickName);
        }else{
            menu_name.setHint("无");
        }
    }

    /**
     * Sends the file as a multipart part named "multipartFiles"; progress updates are received but
     * ignored. A non-empty response chains to updateUserAvatar with the first entry's file URL and
     * leaves the dialog open. A null or empty list just closes the dialog without any message.
     */
    private void uploadAvatar(String path) {
        loadingDialog = DialogUtil.createLoadingDialog(getActivity(), "加载...");
        File file = new File(path);
        XHttp.post("/common/oss/upload")
                .uploadFile("multipartFiles", file, new UIProgressResponseCallBack() {
                    @Override
                    public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {
                    }
                })
                .execute(new SimpleCallBack<List<FileUpBean>>() {
                    @Override
                    public void onSuccess(List<FileUpBean> response) throws Throwable {
                        if (response != null && response.size() != 0) {
                            updateUserAvatar(response.get(0).getFileUrl());
                        } else {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        loadingDialog.dismiss();
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }

    /**
     * Sends a PUT with the uploaded file URL as the "avatar" parameter. The avatar cache is only
     * rewritten after the server accepts it, so a failed update leaves the old path stored even
     * though the preview already shows the new image.
     */
    private void updateUserAvatar(String path) {
        String url = "/v1/user/avatar";
        XHttp.put(url)
                .params("avatar", path)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) throws Throwable {
                        loadingDialog.dismiss();
                        // Reads the cached user, changes only the avatar, and writes it back as
                        // JSON with the shared Gson. The saved value is the upload's file URL,
                        // which initViews later prefixes with the storage base. With no cached
                        // user, only the dialog is closed.
                        TokenInfo.SysterUser user = UserInfoUtils.getUserInfo();
                        if (user != null) {
                            user.setAvatar(path);
                            String userInfoJson = UserInfoUtils.mGson.toJson(user);
                            UserInfoUtils.setUserInfo(userInfoJson);
                            ToastUtils.showShort(R.string.personal_info_avatar_update_success);
                            //刷新信息
                            EventBus.getDefault().post("user_info_refresh");
                        }

                    }

                    @Override
                    public void onError(ApiException e) {
                        loadingDialog.dismiss();
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }

    /**
     * Only the avatar view is handled; clicks on any other view registered with this listener
     * reach no case and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ic_personal_avatar:
                PermissionX.init(this)
                        .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                // Both read and write storage must be granted; if either is
                                // denied, a toast explains why and the picker is not opened.
                                if (allGranted) {
                                    openPictureSelector();
                                } else {
                                    ToastUtils.showShort("选择照片需要您手机的读写权限");
                                }
                            }
                        });
                break;
        }
    }

    /**
     * 打开图片选择器
     */
    private void openPictureSelector() {
        // 单选
        Utils.camerAndPhoto(getContext(), this)
                .selectionMode(PictureConfig.SINGLE)
                .forResult(SELECT_PICA);
    }

    /**
     * Handles only results with RESULT_OK and request code SELECT_PICA.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // 图片、视频、音频选择结果回调
            List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
            if (requestCode == SELECT_PICA) {
                // 例如 LocalMedia 里面返回三种path
                //压缩：path 是否压缩，压缩地址 compressPath
                //裁剪：裁剪地址 cutPath
                String filePath = mSelectList.get(0).getCompressPath();
                // Shows the picked image at once as a local preview, before the upload and avatar
                // update finish.
                Glide.with(this)
                        .load(filePath)
                        .into(ic_personal_avatar);
                //上传
                uploadAvatar(filePath);
            }
        }
    }
}
