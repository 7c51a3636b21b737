/*
 * Form for submitting one audit decision. A radio group picks the decision label, an image view
 * picks and previews one picture, and the button sends PUT /v1/work/check. initViews reads the
 * record from the "dataBean" argument, and onClick uses its id. On success the page shows a toast
 * and pops back, and on error it tries to show the server's message.
 */
package com.privevan.yc.fragment.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.privevan.yc.R;
import com.privevan.yc.core.BaseFragment;
import com.privevan.yc.core.http.entity.AuditBean;
import com.privevan.yc.utils.Utils;
import com.privevan.yc.utils.mmkv.UserInfoUtils;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.ApiResult;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@Page(name = "审核表单", anim = CoreAnim.none)
public class AuditUpFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    @BindView(R.id.audiup_radiog)
    RadioGroup audiup_radiog;
    @BindView(R.id.iv_select_pica)
    AppCompatImageView select_pica;
    @BindView(R.id.audit_up_btn)
    SuperButton up_btn;

    /**
     * Request code passed to the picture selector and matched again in onActivityResult.
     */
    private  final int SELECT_PICA =1001;
    private List<LocalMedia> mSelectList = new ArrayList<>();
    private  AuditBean.DataBean dataBean;
    /**
     * Holds the text of the checked radio button. Its starting value makes an untouched form
     * submit status 1.
     */
    private String statusName ="通过";

    @Override
    protected TitleBar initTitle() {
        // Extends the base title bar instead of replacing it, keeping its back handling.
        TitleBar titleBar = super.initTitle().setImmersive(true);
        titleBar.setBackgroundColor(Color.WHITE);
        titleBar.setTitle("审核");
        titleBar.setTitleColor(R.color.black);
        titleBar.setHeight(DensityUtils.dp2px(40));
        titleBar.setLeftImageResource(R.mipmap.back_black);
        titleBar.getLeftText().setVisibility(View.VISIBLE);
        return titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auditup_layout;
    }

    @Override
    protected void initViews() {
        // Requires arguments containing an AuditBean.DataBean under "dataBean". Without one, the
        // submit button's getId call fails.
        dataBean = (AuditBean.DataBean) getArguments().getSerializable("dataBean");
        select_pica.setOnClickListener(this);
        up_btn.setOnClickListener(this);
        audiup_radiog.setOnCheckedChangeListener(this);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The button's display text becomes statusName, so the radio labels must match the literal
        // compared in onClick.
        RadioButton radbtn = (RadioButton) findViewById(checkedId);
        //得到RadioButton 上的值
        statusName = radbtn.getText().toString();
        Toast.makeText(getContext(), "按钮组值发生改变,你选了" + radbtn.getText(), Toast.LENGTH_LONG).show();
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.audit_up_btn://提交审核结果
                // Only an exact match of the fail label gives status 2, and every other label
                // sends 1.
                Integer status=1;
                if (statusName.equals("不通过")){
                    status=2;
                }

                 // qrCode is sent empty. The request runs asynchronously with callbacks on the
                 // main thread, which the toast and popToBack need.
                 XHttp.put("/v1/work/check")
                         .params("id", dataBean.getId())
                         .params("qrCode", "")
                         .params("status", status)
                         .syncRequest(false)
                         .onMainThread(true)
                         .execute(new SimpleCallBack<String>() {

                             @Override
                             public void onStart() {
                                 super.onStart();
                             }

                             @Override
                             public void onSuccess(String response) {
                                 ToastUtils.toast("审核"+statusName+"！");
                                 popToBack();
                             }

                             @Override
                             public void onError(ApiException e) {
                                 try {
                                     // Expects the error message to be JSON shaped like ApiResult.
                                     // If parsing throws, nothing is shown.
                                     ApiResult apiResult = UserInfoUtils.mGson.fromJson(e.getMessage(), ApiResult.class);
                                     ToastUtils.toast("" + apiResult.getMsg());
                                 }catch (Exception e1){
                                 }
                             }
                         });


                break;
            case R.id.iv_select_pica:
                openPictureSelector( SELECT_PICA);
                break;
        }
    }
    private void openPictureSelector(int REQUEST_CODE) {
        // Clears the earlier pick so the selector opens with nothing preselected, and single mode
        // allows one image.
        mSelectList.clear();
        PictureSelectionModel pictureSelect = Utils.getPictureSelector(this)  .selectionMedia(mSelectList) // 是否传入已选图片，可以显示图片已被选中的样式
                .maxSelectNum(1)
                .selectionMode(PictureConfig.SINGLE);
        pictureSelect.forResult(REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Replaces the list with the selector's result, which onGlide reads at index 0.
            mSelectList = PictureSelector.obtainMultipleResult(data);

            switch (requestCode) {
                case SELECT_PICA:
                    onGlide(select_pica);
                    break;
            }
        }

    }

    private void onGlide(AppCompatImageView select_pica) {
        // Shows the first picked item's local path, and needs at least one result.
        Glide.with(this).load(mSelectList.get(0).getPath()).into(select_pica);
    }
}
