/*
 * Shows one audit record fetched by id and, while it is pending, lets the user approve or reject
 * it. initViews reads the id and calls getDetailData. Its callback stores auditType and status,
 * then passes the bean to initBaseViewData, which sets the state label and shows only the sections
 * that fit the record. For type 1 records the user may first pick one image: onActivityResult
 * hands it to upFile, which uploads it and keeps the returned path in fileUrl. Approve or reject
 * then calls setStatus, which sends id, fileUrl and the chosen status, posts a refresh event and
 * leaves the page on success.
 */
package com.privevan.yc.fragment.profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.quavetia.frame.adapter.recyclerview.SnBaseRecyclerMonoAdapter;
import com.quavetia.frame.adapter.recyclerview.SnBaseViewHolder;
import com.quavetia.frame.widget.SnStarBar;
import com.quavetia.frame.widget.image.SnImageView;
import com.privevan.yc.R;
import com.privevan.yc.core.BaseFragment;
import com.privevan.yc.core.http.entity.AuditDetailBean;
import com.privevan.yc.core.http.entity.FileUpBean;
import com.privevan.yc.fragment.hous.PhotoViewPagerFragment;
import com.privevan.yc.utils.DialogUtil;
import com.privevan.yc.utils.Utils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.callback.UIProgressResponseCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.layout.XUIRelativeLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Page(name = "审核详情")
public class AuditDetailFragment extends BaseFragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.snBar)
    SnStarBar snBar;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvBaoBeiName)
    TextView tvBaoBeiName;
    @BindView(R.id.tvBuildName)
    TextView tvBuildName;
    @BindView(R.id.tvLookTime)
    TextView tvLookTime;
    @BindView(R.id.tvBaoBeiTime)
    TextView tvBaoBeiTime;
    @BindView(R.id.llBeizhu)
    LinearLayout llBeizhu;
    @BindView(R.id.tvBeizhu)
    TextView tvBeizhu;
    @BindView(R.id.llDaiKanPinZheng)
    LinearLayout llDaiKanPinZheng;
    @BindView(R.id.tvDaikanPz)
    TextView tvDaikanPz;
    @BindView(R.id.recyclerViewDaiKanPinZheng)
    RecyclerView recyclerViewDaiKanPinZheng;
    @BindView(R.id.llRenGou)
    LinearLayout llRenGou;
    @BindView(R.id.recyclerViewRen)
    RecyclerView recyclerViewRen;
    @BindView(R.id.llPay)
    LinearLayout llPay;
    @BindView(R.id.recyclerViewPay)
    RecyclerView recyclerViewPay;
    @BindView(R.id.llCertificate)
    LinearLayout llCertificate;
    @BindView(R.id.recyclerViewCertificate)
    RecyclerView recyclerViewCertificate;
    @BindView(R.id.llLooksingle)
    LinearLayout llLooksingle;
    @BindView(R.id.recyclerViewLooksingle)
    RecyclerView recyclerViewLooksingle;
    @BindView(R.id.ll_examine)
    XUIRelativeLayout ll_examine;
    @BindView(R.id.audit_upload_btn)
    TextView upload_btn;
    @BindView(R.id.audit_refuse_btn)
    SuperButton refuse_btn;
    @BindView(R.id.audit_adopt_btn)
    SuperButton adopt_btn;
    @BindView(R.id.llBaobeiPhoto)
    LinearLayout llBaobeiPhoto;
    @BindView(R.id.ivBaobeiPhoto)
    SnImageView ivBaobeiPhoto;

    //服务器ID
    private String id;
    //0审核中 1审核通过 2审核拒绝
    private int status;
    //审核类型 1报备 2带看 3成交
    private int auditType;
    /**
     * Server path of the last uploaded image. It stays empty unless upFile succeeds, and setStatus
     * sends it as qrCode in either case.
     */
    private String fileUrl = "";
    /**
     * Shared by setStatus and upFile. Each call replaces it, and the matching callback dismisses
     * whichever dialog is current when the response arrives.
     */
    private Dialog loadingDialog;

    @Override
    protected TitleBar initTitle() {
        // The bar is immersive and transparent (color 0), with a dark 17sp title, a 40dp height
        // and a dark back icon.
        TitleBar titleBar = super.initTitle().setImmersive(true);
        titleBar.setBackgroundColor(0);
        titleBar.setTitle("详情");
        titleBar.setTitleColor(0xff2c2c2c);
        titleBar.setTitleSize(DensityUtils.sp2px(17.0F));
        titleBar.setHeight(DensityUtils.dp2px(40.0F));
        titleBar.setLeftImageResource(R.mipmap.black_back);
        return titleBar;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_auditdetail_layout;
    }

    @Override
    protected void initViews() {
        // Requires an "id" argument. It must be read before getDetailData runs, because the
        // request puts it in the URL path.
        id = getArguments().getString("id");
        getDetailData();
    }

    /**
     * One handler serves all three buttons and is wired by the ViewBinding class. Approve sends
     * status 1, reject sends status 2, and upload opens the single-image picker.
     */
    @OnClick({R.id.audit_adopt_btn, R.id.audit_refuse_btn, R.id.audit_upload_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.audit_adopt_btn:
                setStatus(1);
                break;
            case R.id.audit_refuse_btn:
                setStatus(2);
                break;
            case R.id.audit_upload_btn:
                // 单选图片，结果在 onActivityResult 中以请求码 188 返回
                Utils.getPictureSelector(AuditDetailFragment.this)
                        .selectionMode(PictureConfig.SINGLE)
                        .forResult(188);
                break;
        }
    }

    /**
     * The parameter shadows the field, so the stored status is not changed here. Sends a PUT with
     * id, fileUrl as qrCode and the status as a string. On success it posts the string
     * "dataRefresh" on the default EventBus so that listeners can reload, then pops this page.
     */
    private void setStatus(int status) {
        loadingDialog = DialogUtil.createLoadingDialog(getContext(), "提交...");
        XHttp.put("/v1/work/check")
                .params("id", id)
                .params("qrCode", fileUrl)
                .params("status", String.valueOf(status))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        loadingDialog.dismiss();
                        EventBus.getDefault().post("dataRefresh");
                        popToBack();
                    }

                    @Override
                    public void onError(ApiException e) {
                        loadingDialog.dismiss();
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }

    private void getDetailData() {
        // The record id is appended to the path, so id 42 requests /v1/work/audit/42.
        XHttp.get("/v1/work/audit/" + id).execute(new SimpleCallBack<AuditDetailBean>() {
            @Override
            public void onSuccess(AuditDetailBean response) {
                //1 报备 2 带看，3成交
                auditType = response.getAuditType();
                // Both fields are set before initBaseViewData runs, because that method reads
                // these two values from the fields rather than from the bean.
                status = response.getStatus();
                initBaseViewData(response);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort(e.getMessage());
            }
        });
    }

    /**
     * For status 0, 1 or 2, the label text is chosen by auditType and colored green, green or red.
     * A type outside 1 to 3 leaves the layout's text in place, while the color is still applied.
     * Any other status changes neither text nor color.
     */
    private void initBaseViewData(AuditDetailBean response) {
        if (status == 0) {
            switch (auditType) {
                case 1:
                    tvState.setText("报备审核中");
                    break;
                case 2:
                    tvState.setText("带看审核中");
                    break;
                case 3:
                    tvState.setText("成交审核中");
                    break;
            }
            tvState.setTextColor(getResources().getColor(R.color.app_green_color));
        } else if (status == 1) {
            switch (auditType) {
                case 1:
                    tvState.setText("报备有效");
                    break;
                case 2:
                    tvState.setText("带看有效");
                    break;
                case 3:
                    tvState.setText("已成交");
                    break;
            }
            tvState.setTextColor(getResources().getColor(R.color.app_green_color));
        } else if (status == 2) {
            switch (auditType) {
                case 1:
                    tvState.setText("报备无效");
                    break;
                case 2:
                    tvState.setText("带看无效");
                    break;
                case 3:
                    tvState.setText("录成交失败");
                    break;
            }
            tvState.setTextColor(getResources().getColor(R.color.app_red_color));

        }
        tvTitle.setText(response.getName());
        snBar.setStarMark(response.getWill());
        tvPhone.setText(response.getPhone());
        tvBaoBeiName.setText(response.getReportBroker());
        tvBuildName.setText(response.getBuildingName());
        tvLookTime.setText(response.getInspectTime());
        tvBaoBeiTime.setText(response.getReportTime());
        //0审核中
        if (status == 0) {
            // The approve and reject bar is only made visible here. For records that are not
            // pending it keeps whatever visibility the layout gives it.
            ll_examine.setVisibility(View.VISIBLE);
        }
        //1 报备 2 带看，3成交
        if (auditType == 1) {
            // Upload is offered only for type 1 records, and the uploaded image's path is what
            // setStatus later sends.
            upload_btn.setVisibility(View.VISIBLE);
        } else {
            upload_btn.setVisibility(View.GONE);
        }

        String remark = response.getRemark();
        // The remark section appears only for a non-empty remark.
        if (!TextUtils.isEmpty(remark)) {
            llBeizhu.setVisibility(View.VISIBLE);
            tvBeizhu.setText(remark);
        }

        // Type 2 shows one image grid. Type 3 shows up to four grids, each only when its list has
        // items. Type 1 shows a single image instead of a grid.
        if (auditType == 2) {
            List<String> inspectPicture = response.getInspectPicture();
            if (inspectPicture.size() > 0) {
                llDaiKanPinZheng.setVisibility(View.VISIBLE);
                setImageList(response.getInspectPicture(), recyclerViewDaiKanPinZheng);
            }
        } else if (auditType == 3) {
            List<String> subscribePicture = response.getSubscribePicture();
            if (subscribePicture.size() > 0) {
                llRenGou.setVisibility(View.VISIBLE);
                setImageList(response.getSubscribePicture(), recyclerViewRen);
            }
            List<String> payPicture = response.getPayPicture();
            if (payPicture.size() > 0) {
                llPay.setVisibility(View.VISIBLE);
                setImageList(response.getPayPicture(), recyclerViewPay);
            }
            List<String> customerPicture = response.getCustomerPicture();
            if (customerPicture.size() > 0) {
                llCertificate.setVisibility(View.VISIBLE);
                setImageList(response.getCustomerPicture(), recyclerViewCertificate);
            }
            List<String> inspectSurePicture = response.getInspectSurePicture();
            if (inspectSurePicture.size() > 0) {
                llLooksingle.setVisibility(View.VISIBLE);
                setImageList(response.getInspectSurePicture(), recyclerViewLooksingle);
            }
        } else if (auditType == 1) {
            // The relative path is joined to the same storage host that setImageList uses. A tap
            // opens the photo viewer with a one-item list at position 0.
            final String auditUrl = response.getAuditUrl();
            if (!TextUtils.isEmpty(auditUrl)) {
                llBaobeiPhoto.setVisibility(View.VISIBLE);
                Glide.with(getContext())
                        .load("http://qa.oss.example/" + auditUrl)
                        .into(ivBaobeiPhoto);

                ivBaobeiPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<String> datas = new ArrayList<>();
                        datas.add(auditUrl);
                        Bundle bundle = new Bundle();
                        // The cast holds because datas was created as an ArrayList just above.
                        bundle.putStringArrayList("photo", (ArrayList<String>) datas);
                        bundle.putInt("position", 0);
                        // Request code 100 is not handled in onActivityResult, so the viewer's
                        // result is ignored.
                        openPageForResult(PhotoViewPagerFragment.class, bundle, 100);
                    }
                });
            }
        }
    }

    /**
     * Binds relative image paths to a three-column grid and loads each through Glide with the
     * storage host prefixed. A tap opens the photo viewer at the tapped index with the whole list.
     * Each call creates a new layout manager and adapter, so calling it again for the same view
     * replaces the earlier grid.
     */
    private void setImageList(List<String> datas, RecyclerView recyclerView) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        SnBaseRecyclerMonoAdapter<String> adapter = new SnBaseRecyclerMonoAdapter<String>(getContext()) {

            @Override
            public int bindLayoutId() {
                return R.layout.item_gui_image_layout;
            }

            @Override
            public void bindViewData(Context context, SnBaseViewHolder viewHolder, String url, int pos) {
                Glide.with(context)
                        .load("http://qa.oss.example/" + url)
                        .into((ImageView) viewHolder.getView(R.id.iv_gui_pic));
            }
        };
        recyclerView.setAdapter(adapter);
        // The list is passed to the adapter's refresh after the adapter is attached, and it is
        // also captured by the click listener below.
        adapter.refresh(datas);
        adapter.setOnItemClickListener(new SnBaseRecyclerMonoAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, Object d) {
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("photo", (ArrayList<String>) datas);
                // Position is the tapped index, so the viewer opens on the same image that was
                // tapped.
                bundle.putInt("position", position);
                openPageForResult(PhotoViewPagerFragment.class, bundle, 100);
            }
        });
    }


    /**
     * Request code 188 is the single-image pick from onClick, so only
     * the first selection is read, and its compressed file is the one uploaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 188) {
                List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
                File file = new File(mSelectList.get(0).getCompressPath());
                upFile(file);
            }
        }
    }


    /**
     * Uploads the file as the "multipartFiles" part. The progress callback is empty, so only the
     * loading dialog shows activity. On success it stores the first returned URL in fileUrl,
     * relabels the inspect-picture panel and reuses it to show a one-image grid. On error it shows
     * a toast and leaves fileUrl unchanged.
     */
    private void upFile(File file) {
        loadingDialog = DialogUtil.createLoadingDialog(getContext(), "上传...");
        XHttp.post("/common/oss/upload")
                .uploadFile("multipartFiles", file, new UIProgressResponseCallBack() {
                    @Override
                    public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {

                    }
                }).execute(new SimpleCallBack<List<FileUpBean>>() {
            @Override
            public void onSuccess(List<FileUpBean> response) {
                // Only the first returned entry is read, which matches the single file sent.
                fileUrl = response.get(0).getFileUrl();
                loadingDialog.dismiss();
                llDaiKanPinZheng.setVisibility(View.VISIBLE);
                tvDaikanPz.setText("上传图片");
                final List<String> list = new ArrayList<>();
                list.add(fileUrl);
                setImageList(list, recyclerViewDaiKanPinZheng);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort(e.getMessage());
                loadingDialog.dismiss();
            }
        });
    }


}
