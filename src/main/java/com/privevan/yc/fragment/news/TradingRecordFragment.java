/*
 * Records a completed deal for a reported customer visit. It shows the customer and building
 * passed in as arguments and loads that building's blocks from the server, then lets the user pick
 * a block, a unit and a subscription date. Photos go into four category grids and are uploaded as
 * soon as they are picked. On submit it checks every field in turn and posts the whole record as
 * JSON. The selectMode field is set by a grid's add tap and read when the upload returns, so it
 * decides which list receives the uploaded URLs.
 */
package com.privevan.yc.fragment.news;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.privevan.yc.R;
import com.privevan.yc.adapter.LuDaiKanPhotoAdapter;
import com.privevan.yc.click_item.OnItemClick;
import com.privevan.yc.click_item.OnItemContentClick;
import com.privevan.yc.core.BaseFragment;
import com.privevan.yc.core.http.entity.FileUpBean;
import com.privevan.yc.core.http.entity.PropertiesInfo;
import com.privevan.yc.core.http.entity.ReporteBean;
import com.privevan.yc.core.http.entity.TradingRecordBean;
import com.privevan.yc.core.http.entity.VLookHousBean;
import com.privevan.yc.dialog.CommonBottomDialog;
import com.privevan.yc.dialog.LouDongDialog;
import com.privevan.yc.item_space.BrandBaseItem;
import com.privevan.yc.utils.ClickUtil;
import com.privevan.yc.utils.DialogUtil;
import com.privevan.yc.utils.IDCardUtil;
import com.privevan.yc.utils.Utils;
import com.privevan.yc.utils.mmkv.UserInfoUtils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.callback.UIProgressResponseCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.picker.widget.TimePickerView;
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;
import com.xuexiang.xui.widget.picker.widget.configure.TimePickerType;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xutil.data.DateUtils;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
 *
 *   成交报告
 *
 */
@Page(name = "录成交")
public class TradingRecordFragment extends BaseFragment {
    /**
     * Pixel width of one photo cell, computed in initViews and given to all four adapters.
     */
    private int width;
    /**
     * Each adapter wraps one of the four list fields below and is redrawn after an upload or a
     * delete in that list.
     */
    private LuDaiKanPhotoAdapter adapterRen;
    private LuDaiKanPhotoAdapter adapterKeHu;
    private LuDaiKanPhotoAdapter adapterJiao;
    private LuDaiKanPhotoAdapter adapterDaikan;
    //图片
    private static final int SELECT_PHOTO = 100;
    /**
     * Media returned by the picker; upFiles reads only each item's compressed path from it.
     */
    private List<LocalMedia> mSelectList;
    /**
     * Holds 1 to 4, one value per grid, written by that grid's add tap. It picks the target list
     * in upFiles and is also stored as each item's category, so the last add tap decides where
     * uploaded files land.
     */
    private int selectMode = 1; //图片类型分类
    /**
     * Shared by the upload and the submit flows; each request's callbacks dismiss the dialog that
     * was created for it.
     */
    private Dialog loadingDialog;
    /**
     * Each item holds a category (1 to 4), type 1 and an uploaded URL. On submit the four lists
     * are joined in the order of these fields.
     */
    private List<TradingRecordBean.DealSourceListBean> listRenGou = new ArrayList();
    private List<TradingRecordBean.DealSourceListBean> listKeHu = new ArrayList();
    private List<TradingRecordBean.DealSourceListBean> listJiao = new ArrayList();
    private List<TradingRecordBean.DealSourceListBean> listDaikan = new ArrayList();
    /**
     * Cap per grid. The add tap asks the picker for the remaining count, e.g. with 1 photo already
     * present it allows 2 more.
     */
    private int photoMax = 3; //图片最多张数
    /**
     * Filled asynchronously by propertiesInfo() and stays null until that request succeeds; the
     * block dialog reads it by index.
     */
    private List<PropertiesInfo> propertiesInfo; //楼栋楼段信息
    private ReporteBean reporteBean;
    /**
     * Unit count of the chosen block, set by the block dialog and used to build the unit choices.
     */
    private Integer cell; //单元个数
    /**
     * Id of the chosen block, set only by the block dialog and sent as buildingInfoId.
     */
    private String buildId;
    private VLookHousBean vLookHousBean;
    @BindView(R.id.tradreceord_btn)
    SuperButton tradreceord_btn;
    @BindView(R.id.tradreceord_id)
    TextView tradreceord_id;
    @BindView(R.id.tradreceord_name)
    TextView tradreceord_name;
    @BindView(R.id.tradreceord_phone)
    TextView tradreceord_phone;
    @BindView(R.id.tradreceord_buildname)
    TextView tradreceord_buildname;
    @BindView(R.id.tradreceord_cardNum)
    EditText tradreceord_cardNum;
    @BindView(R.id.tradreceord_building)
    EditText tradreceord_building;
    @BindView(R.id.tradreceord_element)
    EditText tradreceord_element;
    @BindView(R.id.tradreceord_roomno)
    EditText tradreceord_roomno;
    @BindView(R.id.tradreceord_area)
    EditText tradreceord_area;
    @BindView(R.id.tradreceord_money)
    EditText tradreceord_money;
    @BindView(R.id.tradreceord_rgtime)
    RelativeLayout tradreceord_rgtime; //认购时间
    @BindView(R.id.etRgTime)
    EditText etRgTime;
    @BindView(R.id.recylerViewRenGou)
    RecyclerView recylerViewRenGou;
    @BindView(R.id.recylerViewKeHu)
    RecyclerView recylerViewKeHu;
    @BindView(R.id.recylerViewJiaoKuan)
    RecyclerView recylerViewJiaoKuan;
    @BindView(R.id.recylerViewDaiKan)
    RecyclerView recylerViewDaiKan;

    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar = super.initTitle().setImmersive(true);
        titleBar.setBackgroundColor(this.getResources().getColor(R.color.color_f9));
        titleBar.setTitle("录成交");
        titleBar.setTitleColor(getResources().getColor(R.color.app_text_color));
        // Height is given in dp and converted to pixels so the bar looks the same across screen
        // densities.
        titleBar.setHeight(DensityUtils.dp2px(40));
        titleBar.setLeftImageResource(R.mipmap.black_back);
        return titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tradreceord_layout;
    }

    /**
     * Works out the cell width: screen width minus 94dp of spacing, split over 3 columns. For a
     * 1080px screen at density 3, dp2px(94) is 282, so each cell is (1080 - 282) / 3 = 266px. It
     * then fills the header from the arguments and sets up the four grids.
     */
    @Override
    protected void initViews() {
        //图片选择：屏幕宽度减去dp2px(94)的间隔和边距，每行3个Item
        width = (DensityUtils.getDisplayMetrics().widthPixels - DensityUtils.dp2px(94)) / 3;
        // Both serialized arguments are read unchecked. "reporteInfo" supplies the building and
        // inspection data, and "info" supplies the customer shown in the header.
        reporteBean = (ReporteBean) getArguments().getSerializable("reporteInfo");
        vLookHousBean = (VLookHousBean) getArguments().getSerializable("info");
        tradreceord_id.setText(vLookHousBean.getCustomerInfo().getNum());
        tradreceord_name.setText(vLookHousBean.getCustomerInfo().getName());
        tradreceord_phone.setText(vLookHousBean.getCustomerInfo().getPhone());
        tradreceord_buildname.setText(reporteBean.getBuildingName());

        // The block request is asynchronous, so choices are only available once it returns; the
        // grids are set up without waiting for it.
        propertiesInfo();
        renGouViewData();
        jiaoKuanViewData();
        daikanViewData();
        kehuViewData();
    }

    /*
     * 认购书
     * */
    private void renGouViewData() {
        // The 3 columns match the width divided by 3 above, and the decoration adds 10dp of
        // spacing.
        recylerViewRenGou.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recylerViewRenGou.addItemDecoration(new BrandBaseItem(DensityUtils.dp2px(10)));
        adapterRen = new LuDaiKanPhotoAdapter(listRenGou, width);
        recylerViewRenGou.setAdapter(adapterRen);
        // Receives the adapter position, removes that item from the backing list and redraws the
        // whole grid.
        adapterRen.setOnDeleteClick(new OnItemClick() {
            @Override
            public void onClickListener(int data) {
                //删除
                listRenGou.remove(data);
                adapterRen.notifyDataSetChanged();
            }
        });
        // Sets mode 1 before opening the picker so the later upload result is appended to
        // listRenGou.
        adapterRen.setOnAddClick(new OnItemClick() {
            @Override
            public void onClickListener(int data) {
                //添加
                selectMode = 1;
                openPictureSelector(photoMax - listRenGou.size());
            }
        });
    }

    /*
     * 客户信息
     * */
    private void kehuViewData() {
        // Same setup as renGouViewData, backed by listKeHu.
        recylerViewKeHu.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recylerViewKeHu.addItemDecoration(new BrandBaseItem(DensityUtils.dp2px(10)));
        adapterKeHu = new LuDaiKanPhotoAdapter(listKeHu, width);
        recylerViewKeHu.setAdapter(adapterKeHu);
        adapterKeHu.setOnDeleteClick(new OnItemClick() {
            @Override
            public void onClickListener(int data) {
                //删除
                listKeHu.remove(data);
                adapterKeHu.notifyDataSetChanged();
            }
        });
        // Mode 2 sends uploads to listKeHu; the picker limit is what is left of photoMax.
        adapterKeHu.setOnAddClick(new OnItemClick() {
            @Override
            public void onClickListener(int data) {
                //添加
                selectMode = 2;
                openPictureSelector(photoMax - listKeHu.size());
            }
        });
    }

    /*
     * 交款凭证
     * */
    private void jiaoKuanViewData() {
        // Same setup as renGouViewData, backed by listJiao.
        recylerViewJiaoKuan.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recylerViewJiaoKuan.addItemDecoration(new BrandBaseItem(DensityUtils.dp2px(10)));
        adapterJiao = new LuDaiKanPhotoAdapter(listJiao, width);
        recylerViewJiaoKuan.setAdapter(adapterJiao);
        adapterJiao.setOnDeleteClick(new OnItemClick() {
            @Override
            public void onClickListener(int data) {
                //删除
                listJiao.remove(data);
                adapterJiao.notifyDataSetChanged();

            }
        });
        // Mode 3 sends uploads to listJiao.
        adapterJiao.setOnAddClick(new OnItemClick() {
            @Override
            public void onClickListener(int data) {
                //添加
                selectMode = 3;
                openPictureSelector(photoMax - listJiao.size());
            }
        });
    }

    /*
     * 带看确认单
     * */
    private void daikanViewData() {
        // Same setup as renGouViewData, backed by listDaikan.
        recylerViewDaiKan.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recylerViewDaiKan.addItemDecoration(new BrandBaseItem(DensityUtils.dp2px(10)));
        adapterDaikan = new LuDaiKanPhotoAdapter(listDaikan, width);
        recylerViewDaiKan.setAdapter(adapterDaikan);
        adapterDaikan.setOnDeleteClick(new OnItemClick() {
            @Override
            public void onClickListener(int data) {
                //删除
                listDaikan.remove(data);
                adapterDaikan.notifyDataSetChanged();
            }
        });
        // Mode 4 sends uploads to listDaikan.
        adapterDaikan.setOnAddClick(new OnItemClick() {
            @Override
            public void onClickListener(int data) {
                //添加
                selectMode = 4;
                openPictureSelector(photoMax - listDaikan.size());
            }
        });
    }

    private void propertiesInfo() {
        // GET with the reported building's id appended to the path. On success the response
        // replaces propertiesInfo; on error only a toast shows and the field keeps its old value.
        XHttp.get("/v1/building/info/" + reporteBean.getBuildingId()).execute(new SimpleCallBack<List<PropertiesInfo>>() {
            @Override
            public void onSuccess(List<PropertiesInfo> response) {
                propertiesInfo = response;
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort(e.getMessage());
            }
        });
    }

    /*
     * 选择单元
     * */
    private void commonDialog(List<String> list, String title) {
        // The chosen string is written as-is into the unit field, e.g. "2单元".
        CommonBottomDialog commonBottomDialog = new CommonBottomDialog(getActivity(), title, list);
        commonBottomDialog.setData();
        commonBottomDialog.setonclicklistener(new OnItemContentClick() {
            @Override
            public void onClickListener(String data) {
                tradreceord_element.setText(data);
            }
        });
    }

    /*
     * 选择楼栋
     * */
    private void louDongDialog() {
        // The clicked index selects an entry of propertiesInfo, which supplies the unit count, the
        // displayed name and the id.
        LouDongDialog louDongDialog = new LouDongDialog(getActivity(), propertiesInfo, "选择楼栋");
        louDongDialog.setData();
        louDongDialog.setonclicklistener(new OnItemClick() {
            @Override
            public void onClickListener(int data) {
                cell = propertiesInfo.get(data).getCell();
                tradreceord_building.setText(propertiesInfo.get(data).getFloorName());
                buildId = propertiesInfo.get(data).getId();
                // Clears the unit because a unit picked for the previous block may not exist in
                // the new one.
                tradreceord_element.setText("");
            }
        });
    }

    /**
     * One handler for five views; the date field and its surrounding row both open the same
     * picker.
     */
    @OnClick({R.id.tradreceord_btn, R.id.tradreceord_element, R.id.tradreceord_building, R.id.etRgTime, R.id.tradreceord_rgtime})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.etRgTime:
            case R.id.tradreceord_rgtime:
                showTimePicker();
                break;
            case R.id.tradreceord_btn:
                // All inputs are trimmed, so a field holding only spaces counts as empty in the
                // checks below.
                String cardNo = tradreceord_cardNum.getText().toString().trim();
                String louDong = tradreceord_building.getText().toString().trim();
                String danyuan = tradreceord_element.getText().toString().trim();
                String fangjian = tradreceord_roomno.getText().toString().trim();
                String mianji = tradreceord_area.getText().toString().trim();
                String jine = tradreceord_money.getText().toString().trim();
                String time = etRgTime.getText().toString().trim();
                // Checks run in a fixed order. The first one that fails shows its toast and
                // returns, so each tap reports a single problem.
                if (TextUtils.isEmpty(cardNo)) {
                    ToastUtils.showShort("请输入证件号码");
                    return;
                }
                //验证身份证
                try {
                    // If checkIdCardNum throws ParseException, the stack trace is printed and the
                    // remaining checks go on.
                    boolean idValid = IDCardUtil.checkIdCardNum(cardNo);
                    if (idValid == false) {
                        ToastUtils.showShort("证件号码填写不合法");
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(louDong)) {
                    ToastUtils.showShort("请选择楼栋");
                    return;
                }
                if (TextUtils.isEmpty(danyuan)) {
                    ToastUtils.showShort("请选择单元");
                    return;
                }
                if (TextUtils.isEmpty(fangjian)) {
                    ToastUtils.showShort("请输入楼层房间号");
                    return;
                }
                if (TextUtils.isEmpty(mianji)) {
                    ToastUtils.showShort("请输入建筑面积");
                    return;
                }
                // The area must parse as a Double: "120.5" passes, while "120㎡" shows the
                // invalid-area toast.
                Double builtArea;
                try {
                    builtArea = Double.valueOf(mianji);
                } catch (NumberFormatException e) {
                    ToastUtils.showShort("建筑面积填写不合法");
                    return;
                }
                if (TextUtils.isEmpty(jine)) {
                    ToastUtils.showShort("请输入认购金额");
                    return;
                }
                if (TextUtils.isEmpty(time)) {
                    ToastUtils.showShort("请选择认购日期");
                    return;
                }
                // Each of the four photo categories needs at least one uploaded item.
                if (listRenGou.size() == 0) {
                    ToastUtils.showShort("请至少上传一张认购书");
                    return;
                }
                if (listKeHu.size() == 0) {
                    ToastUtils.showShort("请至少上传一张客户证件");
                    return;
                }
                if (listJiao.size() == 0) {
                    ToastUtils.showShort("请至少上传一张交款凭证");
                    return;
                }
                if (listDaikan.size() == 0) {
                    ToastUtils.showShort("请至少上传一张带看确认单");
                    return;
                }
                // Shown before the record is built; upInfo's callbacks dismiss it.
                loadingDialog = DialogUtil.createLoadingDialog(getActivity(), "提交...");
                TradingRecordBean tradingRecordBean = new TradingRecordBean();
                // The inspection id comes from the report's id, while workLogId below comes from
                // the report's num.
                tradingRecordBean.setInspectId(reporteBean.getId());
                tradingRecordBean.setCustomerId(vLookHousBean.getCustomerInfo().getId());
                tradingRecordBean.setIdCard(cardNo);
                tradingRecordBean.setBuildingInfoId(buildId);
                tradingRecordBean.setBuildingInfoName(louDong);
                tradingRecordBean.setCell(danyuan);
                tradingRecordBean.setFloorNumber(fangjian);
                tradingRecordBean.setBuiltArea(builtArea);
                tradingRecordBean.setSubscriptionAmount(jine);
                // A midnight time suffix is appended to the picked date text to form the
                // subscription time.
                tradingRecordBean.setSubscriptionTime(time +" 00:00:00");
                tradingRecordBean.setWorkLogId(reporteBean.getNum());
                tradingRecordBean.setBuildingName(reporteBean.getBuildingName());

                // The categories are merged into one list; each item keeps its category number so
                // they can be told apart.
                List<TradingRecordBean.DealSourceListBean> listBeans = new ArrayList<>();
                listBeans.addAll(listRenGou);
                listBeans.addAll(listKeHu);
                listBeans.addAll(listJiao);
                listBeans.addAll(listDaikan);
                tradingRecordBean.setDealSourceList(listBeans);
                // Serialized with the shared Gson instance and sent as the raw JSON body.
                String s = UserInfoUtils.mGson.toJson(tradingRecordBean);
                upInfo(s);
                break;
            case R.id.tradreceord_building:
                // The block dialog opens only when ClickUtil.isClickAllowed returns true.
                if (ClickUtil.isClickAllowed()) {
                    louDongDialog();
                }
                break;
            case R.id.tradreceord_element:
                // The unit list depends on the unit count set by the block dialog, so a block must
                // be chosen first.
                if (TextUtils.isEmpty(tradreceord_building.getText().toString().trim())) {
                    ToastUtils.showShort("请先选择楼栋");
                    return;
                }
                List<String> listElement = new ArrayList<>();
                // Builds one label per unit; cell = 3 gives "1单元", "2单元", "3单元".
                for (int i = 0; i < cell; i++) {
                    listElement.add((i + 1) + "单元");
                }
                if (ClickUtil.isClickAllowed()) {
                    commonDialog(listElement, "选择单元");
                }
                break;
        }
    }

    /**
     * The count is the picker's maximum selection; the result comes back to onActivityResult under
     * SELECT_PHOTO.
     */
    private void openPictureSelector(int count) {
        Utils.getPictureSelector(this)
                .maxSelectNum(count)
                .forResult(SELECT_PHOTO);//结果回调onActivityResult code
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only SELECT_PHOTO with RESULT_OK is handled, so a cancelled pick leaves every list
        // unchanged.
        switch (requestCode) {
            case SELECT_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    // 图片选择结果回调
                    mSelectList = PictureSelector.obtainMultipleResult(data);
                    // Uploading starts right away, and the result goes to the list chosen by the
                    // current selectMode.
                    upFiles();
                }
        }
    }

    /*
     * 文件上传
     * */
    private void upFiles() {
        // Builds the file list from each item's compressed path, not its original path.
        loadingDialog = DialogUtil.createLoadingDialog(getActivity(), "上传...");
        List<File> list = new ArrayList<>();
        for (LocalMedia data : mSelectList) {
            File file = new File(data.getCompressPath());
            list.add(file);
        }
        // Multipart POST that sends every file under the part name "multipartFiles"; the progress
        // callback is empty.
        XHttp.post("/common/oss/upload")
                .uploadFiles("multipartFiles", list, new UIProgressResponseCallBack() {
                    @Override
                    public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {
                    }
                })
                .execute(new SimpleCallBack<List<FileUpBean>>() {
                    @Override
                    public void onSuccess(List<FileUpBean> response) {
                        // Dismisses the dialog before adding items, so it closes whichever branch
                        // runs.
                        loadingDialog.dismiss();
                        // selectMode is read when the response arrives, not when the upload
                        // started.
                        switch (selectMode) {
                            case 1:
                                //认购书
                                for (FileUpBean data : response) {
                                    TradingRecordBean.DealSourceListBean dealSourceListBean = new TradingRecordBean.DealSourceListBean();
                                    dealSourceListBean.setCategory(selectMode);
                                    // Type is 1 for every uploaded item in all four branches; only
                                    // the category differs.
                                    dealSourceListBean.setType(1);
                                    dealSourceListBean.setUrl(data.getFileUrl());
                                    listRenGou.add(dealSourceListBean);
                                }
                                adapterRen.notifyDataSetChanged();
                                break;
                            case 2:
                                //客户信息
                                for (FileUpBean data : response) {
                                    // Same conversion as mode 1, appended to listKeHu.
                                    TradingRecordBean.DealSourceListBean dealSourceListBean = new TradingRecordBean.DealSourceListBean();
                                    dealSourceListBean.setCategory(selectMode);
                                    dealSourceListBean.setType(1);
                                    dealSourceListBean.setUrl(data.getFileUrl());
                                    listKeHu.add(dealSourceListBean);
                                }
                                adapterKeHu.notifyDataSetChanged();
                                break;
                            case 3:
                                //交款信息
                                for (FileUpBean data : response) {
                                    // Same conversion as mode 1, appended to listJiao.
                                    TradingRecordBean.DealSourceListBean dealSourceListBean = new TradingRecordBean.DealSourceListBean();
                                    dealSourceListBean.setCategory(selectMode);
                                    dealSourceListBean.setType(1);
                                    dealSourceListBean.setUrl(data.getFileUrl());
                                    listJiao.add(dealSourceListBean);
                                }
                                adapterJiao.notifyDataSetChanged();
                                break;
                            case 4:
                                //带看信息
                                for (FileUpBean data : response) {
                                    // Same conversion as mode 1, appended to listDaikan.
                                    TradingRecordBean.DealSourceListBean dealSourceListBean = new TradingRecordBean.DealSourceListBean();
                                    dealSourceListBean.setCategory(selectMode);
                                    dealSourceListBean.setType(1);
                                    dealSourceListBean.setUrl(data.getFileUrl());
                                    listDaikan.add(dealSourceListBean);
                                }
                                adapterDaikan.notifyDataSetChanged();
                                break;
                        }

                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure nothing is appended, so every grid stays as it was.
                        loadingDialog.dismiss();
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }

    /**
     * Built on first use and kept, so later opens reuse the same picker.
     */
    private TimePickerView mTimePicker;

    private void showTimePicker() {
        if (mTimePicker == null) {
            Calendar instance = Calendar.getInstance();

            // This calendar becomes the start of the allowed range, so dates before now cannot be
            // picked; the end is null, leaving no upper limit.
            instance.setTime(DateUtils.getNowDate());

            // On confirm, the picked date is formatted with DateUtils.yyyyMMdd and written into
            // the date field that submit reads.
            mTimePicker = new TimePickerBuilder(getContext(), (date, v) -> {
                etRgTime.setText(DateUtils.date2String(date, DateUtils.yyyyMMdd.get()));
            }).setTimeSelectChangeListener(date -> {

            }).setTitleText("日期选择").setType(TimePickerType.DEFAULT).setLineSpacingMultiplier(2.0F).setTextColorCenter(this.getResources().getColor(R.color.app_green_color)).setCancelColor(this.getResources().getColor(R.color.app_green_color)).setSubmitColor(this.getResources().getColor(R.color.app_green_color)).setDividerColor(this.getResources().getColor(R.color.white)).setTextColorOut(this.getResources().getColor(R.color.app_text_color)).setRangDate(instance, null).build();
        }
        // Shows the cached picker each time the date field or its row is tapped.
        mTimePicker.show();
    }

    /*
     * 添加数据
     * */
    private void upInfo(String vUpBean) {
        // POSTs the JSON body. On success the dialog is dismissed, a toast shows, and a
        // "reportSuccess" String event is posted before the fragment pops back.
        XHttp.post("/v1/deal/save")
                .upJson(vUpBean)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        loadingDialog.dismiss();
                        ToastUtils.showShort("录入成功！");
                        // Posted on the default EventBus, so any subscriber for String events
                        // receives it before this page closes.
                        EventBus.getDefault().post("reportSuccess");
                        popToBack();
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure the page stays open with every input kept, so the user can
                        // submit again.
                        loadingDialog.dismiss();
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }
}
