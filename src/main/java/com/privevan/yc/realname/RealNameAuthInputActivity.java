/*
 * Collects a name, an ID number and an uploaded photo of the ID card, validates them, then starts
 * face liveness capture. Tapping the photo first asks for storage permissions, then opens a
 * single-image picker. The compressed file it returns is uploaded, and the server path is kept in
 * fileUrl and previewed. The start button checks in turn for empty fields, a valid name, a valid
 * ID number and an uploaded photo, and stops with a toast at the first failure. The screen stays
 * registered on EventBus for its whole life and finishes when the "realname_success" string
 * arrives.
 */
package com.privevan.yc.realname;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.privevan.yc.R;
import com.privevan.yc.core.BaseActivity;
import com.privevan.yc.core.http.entity.FileUpBean;
import com.privevan.yc.dialog.CellPhonePermissionDialog;
import com.privevan.yc.utils.DialogUtil;
import com.privevan.yc.utils.IDCardUtil;
import com.privevan.yc.utils.NavigationBarUtil;
import com.privevan.yc.utils.Utils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.callback.UIProgressResponseCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

import java.io.File;
import java.text.ParseException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RealNameAuthInputActivity extends BaseActivity {
    @BindView(R.id.viewHeight)
    View viewHeight;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etCardNum)
    EditText etCardNum;
    @BindView(R.id.ivCardPhoto)
    ImageView ivCardPhoto;
    @BindView(R.id.sbButton)
    SuperButton sbButton;
    /**
     * Server path of the uploaded ID photo; it stays empty until an upload succeeds, and the start
     * button will not continue without it.
     */
    private String fileUrl;
    private List<LocalMedia> mSelectList;

    @Override
    protected boolean isSupportSlideBack() {
        return false;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.realnameauthinputactivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; while registered, onEvent closes this screen
        // when a result screen posts "realname_success".
        EventBus.getDefault().register(this);

        int navigationBarHeight = NavigationBarUtil.getStatusBarHeight(getApplicationContext());
        ViewGroup.LayoutParams layoutParams = viewHeight.getLayoutParams();
        layoutParams.height = navigationBarHeight;
        viewHeight.setLayoutParams(layoutParams);
    }

    @OnClick({R.id.ivBack, R.id.sbButton,R.id.ivCardPhoto})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                // This screen is itself subscribed, so the posted event also reaches its own
                // onEvent, besides the direct finish.
                EventBus.getDefault().post("realname_success");
                finish();
                break;
            case R.id.ivCardPhoto:
                // Both storage permissions must be granted to open the picker; if any is denied,
                // CellPhonePermissionDialog is shown instead under the tag "1".
                PermissionX.init(this)
                        .permissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                if (allGranted) {
                                    // Request code 100 is passed to the picker, but
                                    // onActivityResult does not check it and treats any RESULT_OK
                                    // as a picked image.
                                    Utils.getPictureSelector(RealNameAuthInputActivity.this).selectionMode(PictureConfig.SINGLE).forResult(100);
                                } else {
                                    CellPhonePermissionDialog cellPhonePermissionDialog = new CellPhonePermissionDialog();
                                    cellPhonePermissionDialog.show(getSupportFragmentManager(), "1");
                                }
                            }
                        });
                break;
            case R.id.sbButton: //开始活体识别
                String username = etName.getText().toString().trim();
                String idNumber = etCardNum.getText().toString().trim();
                if (TextUtils.isEmpty(username)) {
                    ToastUtils.showShort("姓名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(idNumber)) {
                    ToastUtils.showShort("身份证不能为空");
                    return;
                }
                // The name is checked only after both fields are non-empty, and the ID number only
                // after the name passes, so a tap shows at most one toast.
                if (!IDCardUtil.checkName(username)) {
                    ToastUtils.showShort("姓名填写不合法");
                    return;
                } else {
                    try {
                        boolean isNumValid = IDCardUtil.checkIdCardNum(idNumber);
                        if (!isNumValid) {
                            ToastUtils.showShort("身份证号填写不合法");
                            return;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // The photo counts as uploaded only once upFile's success callback has set
                // fileUrl; a pick whose upload failed leaves it empty.
                if (TextUtils.isEmpty(fileUrl)) {
                    ToastUtils.showShort("请上传您的身份证头像照");
                    return;
                }

                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), FaceLivenessExpActivity.class);
                // The liveness screen receives the trimmed name and ID number under the keys
                // "name" and "cardnum".
                intent.putExtra("name", username);
                intent.putExtra("cardnum", idNumber);

                startActivity(intent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            mSelectList = PictureSelector.obtainMultipleResult(data);
            // Only the first selected item is used, through its compressed copy; single-selection
            // mode leaves it the only entry.
            File compressFile = new File(mSelectList.get(0).getCompressPath());
            upFile(compressFile);
        }
    }

    private void upFile(File file) {
        // The loading dialog is dismissed in both callbacks, so it closes whether the upload
        // succeeds or fails.
        Dialog loadingDialog = DialogUtil.createLoadingDialog(this, "上传...");
        XHttp.post("/common/oss/upload")
                .uploadFile("multipartFiles", file, new UIProgressResponseCallBack() {
                    @Override
                    public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {
                    }
                })
                .execute(new SimpleCallBack<List<FileUpBean>>() {
                    @Override
                    public void onSuccess(List<FileUpBean> fileUpBean) {
                        // Only the first returned entry is used; its path is joined to the storage
                        // host to load the preview into the card image view.
                        fileUrl = fileUpBean.get(0).getFileUrl();
                        loadingDialog.dismiss();
                        Glide.with(getApplicationContext()).load("http://oss.example/" + fileUrl).into(ivCardPhoto);
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showShort(e.getMessage());
                        loadingDialog.dismiss();
                    }
                });
    }

    //注销注册
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate, so a finished screen no longer receives events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object tag) {
        // Events are plain strings; equals is called on the event, so any other posted object
        // never matches and is ignored.
        if (tag.equals("realname_success")) {
            finish();
        }
    }
    //返回键的点击事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post("realname_success");
            finish();
            return true;
        }
        // Only back is consumed, posting the close event so the flow ends; other keys go to the
        // default handling.
        return super.onKeyDown(keyCode, event);
    }
}
