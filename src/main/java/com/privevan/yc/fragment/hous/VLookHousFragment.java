/*
 * Collects a customer's basic details (name, gender, phone, star rating, owned property, loans)
 * plus an optional new-home demand, then submits them as JSON. It uses POST for a new record, or
 * PUT when a VLookHousBean arrives in the arguments, in which case the form is prefilled first.
 * Most picker fields share one bottom dialog, and the field it fills is picked by click_position,
 * set just before the dialog opens. City, business area and building have their own dialogs or a
 * result page, fed by region data loaded at start. While the hide-phone switch is on,
 * stringBuilder shadows what is typed and the field shows a masked form.
 */
package com.privevan.yc.fragment.hous;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.xlhratingbar_lib.XLHRatingBar;
import com.privevan.yc.R;
import com.privevan.yc.activity.MainActivity;
import com.privevan.yc.click_item.OnItemContentClick;
import com.privevan.yc.click_item.OnItemTwoContentClick;
import com.privevan.yc.core.BaseFragment;
import com.privevan.yc.core.http.entity.VLookHousBean;
import com.privevan.yc.dialog.CommonBottomDialog;
import com.privevan.yc.dialog.ProvinceCityDialog;
import com.privevan.yc.dialog.ShangQuanDialog;
import com.privevan.yc.fragment.hous.bean.HomeAddressSelectBean;
import com.privevan.yc.utils.ClickUtil;
import com.privevan.yc.utils.DialogUtil;
import com.privevan.yc.utils.ExtendEditText;
import com.privevan.yc.utils.mmkv.UserInfoUtils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.PostRequest;
import com.xuexiang.xhttp2.request.PutRequest;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Page(name = "录入客源")
public class VLookHousFragment extends BaseFragment {
    /**
     * Holds the new-home demand fields; its visibility is kept in step with isAdd by btAdd and by
     * the edit prefill.
     */
    @BindView(R.id.addnew_viewstub)
    View viewstub;
    @BindView(R.id.btCommit)
    SuperButton btCommit;

    @BindView(R.id.etHouse)
    EditText etHouse; //名下房产
    @BindView(R.id.etDaikuan)
    EditText etDaikuan; //贷款情况
    @BindView(R.id.etBuyHouse)
    EditText etBuyHouse; //购房目的

    @BindView(R.id.etShoufu)
    EditText etShoufu; //首付预算
    @BindView(R.id.etZongYuSuan)
    EditText etZongYuSuan; //总预算
    @BindView(R.id.etArea)
    EditText etArea; //面积
    @BindView(R.id.etJushi)
    EditText etJushi; // 居室
    @BindView(R.id.etWuye)
    EditText etWuye; //物业类型
    @BindView(R.id.etCity)
    EditText etCity;  //意向城市
    @BindView(R.id.etShangQuan)
    EditText etShangQuan; //意向商圈
    @BindView(R.id.etYiXiangLouPan)
    EditText etYiXiangLouPan; //意向楼盘
    @BindView(R.id.etJiaoFangLeixing)
    EditText etJiaoFangLeixing; //交房类型

    @BindView(R.id.btAdd)
    SuperButton btAdd;  //买新房展开/收起按钮
    // 房源信息
    @BindView(R.id.etZhuangXiu)
    EditText etZhuangXiu; //装修
    @BindView(R.id.etPay)
    EditText etPay; //付款
    @BindView(R.id.etChaoXiang)
    EditText etChaoXiang; //朝向
    @BindView(R.id.etLouCeng)
    EditText etLouCeng; //楼层

    /**
     * Non-null switches the page to edit mode: the commit button is relabelled, the form is
     * prefilled, and submit sends PUT with the existing id and num.
     */
    private VLookHousBean dataBean; //修改传递数据
    //基础信息
    @BindView(R.id.etPhone)
    ExtendEditText etPhone; //手机号
    @BindView(R.id.etName)
    EditText etName; //姓名
    @BindView(R.id.etSex)
    EditText etSex; //性别
    @BindView(R.id.ratingBar)
    XLHRatingBar ratingBar; //星级
    @BindView(R.id.switchBtn)
    SwitchButton switchBtn;
    private Dialog loadingDialog;

    private CommonBottomDialog commonBottomDialog;

    /**
     * When false, submit builds the demand bean but never attaches it to the request, so typed
     * demand fields are dropped.
     */
    private boolean isAdd = false; //添加新房

    /**
     * Used both as the request code when opening the building page and as the result code that
     * onFragmentResult expects back.
     */
    private final int YI_XIANG_CODE = 1;
    /**
     * Selects which field the shared commonDialog callback fills; 0 is gender, 1 to 8 and 12 to 16
     * are the pickers set in onClick.
     */
    private int click_position = 0;

    /**
     * Sent as a string; the rating bar replaces it with the selected count, and edit mode loads
     * the stored value.
     */
    private String will = "1"; //意向星级
    /**
     * For the house-property and loan pickers, these ids are derived from the picked text and are
     * what submit sends, not the displayed text.
     */
    private String fangchanId; //名下房产id
    private String daikuanId; //贷款id
    /**
     * Set by the business-area dialog, by edit prefill, and cleared to "" whenever a new city is
     * picked.
     */
    private String shangquanId; //商圈id
    /**
     * Filled only by getRegionData; the city dialog reads it and the city callback indexes it by
     * province position.
     */
    private List<HomeAddressSelectBean> provinceList; //城市
    /**
     * The city whose business areas ShangQuanDialog lists; it defaults to the first city of the
     * first province once regions load.
     */
    private HomeAddressSelectBean.CityBean cityBean;
    private String buildingId; //楼盘id

    /**
     * Shadow copy of the phone text while masking is on; it holds asterisks in the masked
     * positions, not the original digits.
     */
    private StringBuilder stringBuilder = new StringBuilder();
    private boolean starTwoStatus = false;
    private boolean starThreeStatus = false;


    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar = super.initTitle().setImmersive(true);
        titleBar.setBackgroundColor(getResources().getColor(R.color.color_f9));
        titleBar.setTitle("录入客源");
        titleBar.setTitleColor(getResources().getColor(R.color.app_text_color));
        titleBar.setHeight(DensityUtils.dp2px(40));
        titleBar.setLeftImageResource(R.mipmap.black_back);
        return titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vlookhous_layout;
    }

    @Override
    protected void initViews() {
        // The caller passes an existing record under the key "dataBean"; without it the value is
        // null and the page stays in add mode.
        dataBean = (VLookHousBean) getArguments().getSerializable("dataBean");
        if (dataBean != null) {
            btCommit.setText("修改");
            initPutData();
        }
        // The region list loads asynchronously. Until it arrives, provinceList and cityBean
        // stay null, and the city and business-area dialogs get null data.
        getRegionData();
        ratingBar.setOnRatingChangeListener(new XLHRatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(int countSelected) {
                // Stores the count as a string, e.g. three selected stars give "3".
                will = String.valueOf(countSelected);
            }
        });
        // Turning the switch on masks the current text in place; turning it off clears both the
        // field and the shadow builder.
        switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String s = etPhone.getText().toString().trim();
                if (isChecked) {
                    // Keeps the first three and any characters from index 7 on, e.g. "13812345678"
                    // becomes "138****5678".
                    if (s.length() > 7) {
                        String phone1 = s.substring(0, 3);
                        String phone2 = s.substring(7);
                        etPhone.setText(phone1 + "****" + phone2);
                    } else if (s.length() <= 7 && s.length() > 3) {
                        String phone1 = s.substring(0, 3);
                        etPhone.setText(phone1 + "****");
                    }
                    // Seeding the builder from the masked text lets later typed characters append
                    // after the mask.
                    stringBuilder = new StringBuilder(etPhone.getText().toString().trim());
                } else {
                    stringBuilder = new StringBuilder();
                    etPhone.setText("");
                }
            }
        });
        etPhone.setOnCommitTextListener(new ExtendEditText.OnCommitTextListener() {
            @Override
            public boolean onCommitText(CharSequence text, int start) {
                // When the switch is off it returns true and leaves the text alone; when on it
                // writes the field itself and returns false.
                if (switchBtn.isChecked()) {
                    String value = text.toString().trim();
                    // The builder is capped at 11 characters; input beyond that is ignored, though
                    // false is still returned.
                    if (stringBuilder.length() < 11) {
                        stringBuilder.append(value);
                        int len = stringBuilder.length();
                        Log.i("TAG", stringBuilder + "  " + len);
                        if (len <= 3) {
                            etPhone.setText(stringBuilder.toString());
                            etPhone.setSelection(len);
                        } else if (len > 3 && len <= 7) {
                            // The mask spans positions 3 to 6 and grows as digits arrive, so the
                            // digits typed there become asterisks. For example, "1381" becomes
                            // "138*". Only the first three and the last four digits survive in
                            // the builder.
                            for (int i = 3; i < len; i++) {
                                stringBuilder.setCharAt(i, '*');
                            }

                            etPhone.setText(stringBuilder.toString());
                            etPhone.setSelection(stringBuilder.length());
                        } else {
                            etPhone.setText(stringBuilder.toString());
                            etPhone.setSelection(len);
                        }
                    }

                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public boolean onDeleteClick() {
                // Keeps the builder in step with a delete by removing its last character; an empty
                // builder is left as is.
                if (stringBuilder.length() > 0) {
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                }
                return false;
            }
        });
    }

    //获取城市信息
    private void getRegionData() {
        // Loads the province/city tree once per initViews call.
        XHttp.get("/v1/region/options").execute(new SimpleCallBack<List<HomeAddressSelectBean>>() {
            @Override
            public void onSuccess(List<HomeAddressSelectBean> response) {
                provinceList = response;
                // Picks the first child of the first province as the default city, so the
                // business-area dialog has a city before any city is chosen.
                cityBean = provinceList.get(0).getChildren().get(0);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort(e.getMessage());
            }
        });
    }

    //编辑初始化
    private void initPutData() {
        // Copies the record's customer info and first demand into the form; called before
        // getRegionData and the listeners are set.
        VLookHousBean.CustomerInfoBean customerInfoBean = dataBean.getCustomerInfo();
        //初始化名下房产，性别
        etName.setText(customerInfoBean.getName());
        // The reverse of the submit mapping: 0 shows as male, 2 as unknown, and any other value as
        // female.
        etSex.setText(customerInfoBean.isGender() == 0 ? "男" : (customerInfoBean.isGender() == 2 ? "未知" : "女"));
        etPhone.setText(customerInfoBean.getPhone());
        // In edit mode the phone field and the switch are made non-focusable.
        etPhone.setFocusable(false);
        // Setting the switch here happens before its listener is attached in initViews, so the
        // stored phone is not re-masked or cleared.
        switchBtn.setChecked(customerInfoBean.isHiddenPhone());
        switchBtn.setFocusable(false);
        //星级
        will = customerInfoBean.getWill();
        // Integer.valueOf needs will to be a numeric string; a non-numeric value throws
        // NumberFormatException.
        ratingBar.setCountSelected(Integer.valueOf(will));
        //房产信息以及贷款
        fangchanId = customerInfoBean.getHouseProperty();
        // The stored id is turned back into display text through the same dictionary key that
        // commonDialog uses to map text to id.
        etHouse.setText(UserInfoUtils.getKeyDataContetnValue("yc_customer_house_property", fangchanId));
        daikuanId = customerInfoBean.getLoans();
        etDaikuan.setText(UserInfoUtils.getKeyDataContetnValue("yc_customer_loans", daikuanId));

        List<VLookHousBean.CustomerDemandBean> customerDemandBeanList = dataBean.getCustomerDemand();
        // Only the first demand is used; any demand at all turns isAdd on and shows the demand
        // section.
        if (customerDemandBeanList.size() > 0) {
            VLookHousBean.CustomerDemandBean listBean = customerDemandBeanList.get(0);
            isAdd = true;
            btAdd.setText("-减新房");
            viewstub.setVisibility(View.VISIBLE);
            String caidian = listBean.getPurpose();
            // Empty values are skipped so those fields keep whatever the layout gives them.
            if (!TextUtils.isEmpty(caidian)) {
                etBuyHouse.setText(caidian);
            }
            String shoufu = listBean.getDownPaymentBudget();
            if (!TextUtils.isEmpty(shoufu)) {
                etShoufu.setText(shoufu);
            }
            String zongyusuan = listBean.getTotalBudget();
            if (!TextUtils.isEmpty(zongyusuan)) {
                etZongYuSuan.setText(zongyusuan);
            }
            String mianji = listBean.getArea();
            if (!TextUtils.isEmpty(mianji)) {
                etArea.setText(mianji);
            }
            String room = listBean.getRoom();
            if (!TextUtils.isEmpty(room)) {
                etJushi.setText(room);
            }
            String wuye = listBean.getPropertyType();
            if (!TextUtils.isEmpty(wuye)) {
                etWuye.setText(wuye);
            }

            String yxChengshi = listBean.getCityName();
            if (!TextUtils.isEmpty(yxChengshi)) {
                etCity.setText(yxChengshi);
            }
            String yxShangquan = listBean.getAreaName();
            // The area and building ids are copied even when their names are empty, so submit
            // sends them back unchanged.
            shangquanId = listBean.getAreaId();
            if (!TextUtils.isEmpty(yxShangquan)) {
                etShangQuan.setText(yxShangquan);
            }
            String yxLouPan = listBean.getBuildingName();
            buildingId = listBean.getBuildingId();
            if (!TextUtils.isEmpty(yxLouPan)) {
                etYiXiangLouPan.setText(yxLouPan);
            }
            String jiaofangLX = listBean.getDeliveryType();
            if (!TextUtils.isEmpty(jiaofangLX)) {
                etJiaoFangLeixing.setText(jiaofangLX);
            }

            //房源信息
            String payLX = listBean.getPaymentMethod();
            if (!TextUtils.isEmpty(payLX)) {
                etPay.setText(payLX);
            }
            String zhuangxiu = listBean.getFitmentType();
            if (!TextUtils.isEmpty(zhuangxiu)) {
                etZhuangXiu.setText(zhuangxiu);
            }
            String chaoxiang = listBean.getOrientation();
            if (!TextUtils.isEmpty(chaoxiang)) {
                etChaoXiang.setText(chaoxiang);
            }
            String loucheng = listBean.getPreferLevel();
            if (!TextUtils.isEmpty(loucheng)) {
                etLouCeng.setText(loucheng);
            }
        }
    }

    @OnClick({R.id.etSex, R.id.etHouse, R.id.etDaikuan, R.id.etBuyHouse, R.id.etShoufu, R.id.etZongYuSuan,
            R.id.etArea, R.id.etJushi, R.id.etWuye, R.id.etCity, R.id.etShangQuan, R.id.etYiXiangLouPan, R.id.etJiaoFangLeixing, R.id.btAdd, R.id.btCommit, R.id.etPay, R.id.etZhuangXiu, R.id.etChaoXiang, R.id.etLouCeng})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.etSex:
                // Each picker opens only when ClickUtil.isClickAllowed() allows it, and
                // click_position records which field the shared dialog callback fills.
                if (ClickUtil.isClickAllowed()) {
                    click_position = 0;
                    List<String> sexList = new ArrayList<String>();
                    sexList.add("男");
                    sexList.add("女");
                    sexList.add("未知");
                    // Gender options are a fixed list; the picked text is mapped to 0, 1 or 2 only
                    // at submit.
                    commonDialog(sexList, "选择性别");
                }
                break;
            case R.id.etHouse:
                if (ClickUtil.isClickAllowed()) {
                    click_position = 1;
                    // Options come from UserInfoUtils under a dictionary key; for house property
                    // and loans the same key later maps the chosen text back to an id.
                    commonDialog(UserInfoUtils.getKeyDataStr("yc_customer_house_property"), "名下房产");
                }
                break;
            case R.id.etDaikuan:
                if (ClickUtil.isClickAllowed()) {
                    click_position = 2;
                    commonDialog(UserInfoUtils.getKeyDataStr("yc_customer_loans"), "贷款情况");
                }
                break;
            case R.id.etBuyHouse:
                if (ClickUtil.isClickAllowed()) {
                    click_position = 3;
                    commonDialog(UserInfoUtils.getKeyDataStr("yc_building_purpose"), "购房目的");
                }
                break;
            case R.id.etShoufu:
                if (ClickUtil.isClickAllowed()) {
                    click_position = 4;
                    commonDialog(UserInfoUtils.getKeyDataStr("yc_builiding_down_payment_budget"), "首付预算");
                }
                break;
            case R.id.etZongYuSuan:
                if (ClickUtil.isClickAllowed()) {
                    click_position = 5;
                    commonDialog(UserInfoUtils.getKeyDataStr("yc_building_total_budget"), "总预算");
                }
                break;
            case R.id.etArea:
                if (ClickUtil.isClickAllowed()) {
                    click_position = 6;
                    commonDialog(UserInfoUtils.getKeyDataStr("yc_building_area"), "面积");
                }
                break;
            case R.id.etJushi:
                if (ClickUtil.isClickAllowed()) {
                    click_position = 7;
                    commonDialog(UserInfoUtils.getKeyDataStr("yc_building_room"), "居室");
                }
                break;
            case R.id.etWuye:
                if (ClickUtil.isClickAllowed()) {
                    click_position = 8;
                    commonDialog(UserInfoUtils.getKeyDataStr("yc_building_property_type"), "物业类型");
                }
                break;
            case R.id.etCity:
                if (ClickUtil.isClickAllowed()) {
                    // The city picker does not set click_position because its dialog has its own
                    // callback.
                    provinceAndCityDialog();
                }
                break;
            case R.id.etShangQuan:
                // A business area needs a city first; with the city field empty the method returns
                // after a toast, skipping the click guard.
                if (TextUtils.isEmpty(etCity.getText().toString().trim())) {
                    ToastUtils.showShort("请先选择城市");
                    return;
                }
                if (ClickUtil.isClickAllowed()) {
                    shangQuanDialog();
                }
                break;
            case R.id.etYiXiangLouPan:
                // Opens the building list with an empty search term; the choice comes back through
                // onFragmentResult, and this case has no click guard.
                Bundle bundle = new Bundle();
                bundle.putString("searchName", "");
                openPageForResult(ProjectNameCheckListFragment.class, bundle, YI_XIANG_CODE);
                break;
            case R.id.etJiaoFangLeixing:
                if (ClickUtil.isClickAllowed()) {
                    click_position = 12;
                    commonDialog(UserInfoUtils.getKeyDataStr("yc_building_delivery_type"), "交房类型");
                }
                break;
            case R.id.etPay:
                if (ClickUtil.isClickAllowed()) {
                    click_position = 13;
                    commonDialog(UserInfoUtils.getKeyDataStr("yc_building_payment_method"), "付款方式");
                }
                break;
            case R.id.etZhuangXiu:
                if (ClickUtil.isClickAllowed()) {
                    click_position = 14;
                    commonDialog(UserInfoUtils.getKeyDataStr("yc_building_fitment_type"), "装修");
                }
                break;
            case R.id.etChaoXiang:
                if (ClickUtil.isClickAllowed()) {
                    click_position = 15;
                    commonDialog(UserInfoUtils.getKeyDataStr("yc_building_room_info_orientation"), "朝向");
                }
                break;
            case R.id.etLouCeng:
                if (ClickUtil.isClickAllowed()) {
                    click_position = 16;
                    commonDialog(UserInfoUtils.getKeyDataStr("yc_building_prefer_level"), "楼层");
                }
                break;
            case R.id.btAdd:
                // Flips the demand section and the button label, then inverts isAdd so the next
                // tap does the opposite.
                if (isAdd) {
                    btAdd.setText("+买新房");
                    viewstub.setVisibility(View.GONE);
                } else {
                    btAdd.setText("-买新房");
                    viewstub.setVisibility(View.VISIBLE);
                }
                isAdd = !isAdd;
                break;
            case R.id.btCommit:
                // Checks run in order name, gender, phone, and the first failure shows a toast and
                // returns without submitting.
                String s_name = etName.getText().toString().trim();
                String s_sex = etSex.getText().toString().trim();

                String s_phone = etPhone.getText().toString().trim();

                if (TextUtils.isEmpty(s_name)) {
                    ToastUtils.showShort("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(s_sex)) {
                    ToastUtils.showShort("请选择性别");
                    return;
                }
                if (TextUtils.isEmpty(s_phone)) {
                    ToastUtils.showShort("请输入手机号");
                    return;
                }
                // The length and leading-1 checks apply only with the switch off, so a masked
                // number is accepted as long as it is not empty.
                if (!switchBtn.isChecked()) {
                    if (s_phone.length() != 11) {
                        ToastUtils.showShort("请输入11位手机号");
                        return;
                    }
                    if (!s_phone.startsWith("1")) {
                        ToastUtils.showShort("请输入以1开头的手机号");
                        return;
                    }
                }

                // The loading dialog is created before the request and dismissed in both the
                // success and error callbacks.
                loadingDialog = DialogUtil.createLoadingDialog(getActivity(), "提交...");
                VLookHousBean baseBean = new VLookHousBean();
                //请求客户信息
                VLookHousBean.CustomerInfoBean requestCustomerBean = new VLookHousBean.CustomerInfoBean();
                requestCustomerBean.setPhone(s_phone);
                requestCustomerBean.setName(s_name);
                requestCustomerBean.setHouseProperty(fangchanId);
                requestCustomerBean.setLoans(daikuanId);
                // Unknown text falls through to 2, so only the exact male and female labels give 0
                // and 1.
                int se = 2;
                if (s_sex.equals("男")) {
                    se = 0;
                } else if (s_sex.equals("女")) {
                    se = 1;
                }
                requestCustomerBean.setGender(se);
                requestCustomerBean.setWill(will);
                // In edit mode the id and num come from the original record, not from the form.
                if (dataBean != null) {
                    requestCustomerBean.setId(dataBean.getCustomerInfo().getId());
                    requestCustomerBean.setNum(dataBean.getCustomerInfo().getNum());
                }
                baseBean.setCustomerInfo(requestCustomerBean);

                // 请求数组
                List<VLookHousBean.CustomerDemandBean> requestListBeans = new ArrayList<VLookHousBean.CustomerDemandBean>();
                //意向信息
                VLookHousBean.CustomerDemandBean requestIntentionBean = new VLookHousBean.CustomerDemandBean();
                requestIntentionBean.setPurpose(etBuyHouse.getText().toString().trim());
                requestIntentionBean.setDownPaymentBudget(etShoufu.getText().toString().trim());
                requestIntentionBean.setTotalBudget(etZongYuSuan.getText().toString().trim());
                requestIntentionBean.setArea(etArea.getText().toString().trim());
                requestIntentionBean.setRoom(etJushi.getText().toString().trim());
                requestIntentionBean.setPropertyType(etWuye.getText().toString().trim());
                requestIntentionBean.setCityName(etCity.getText().toString().trim());
                requestIntentionBean.setAreaId(shangquanId);
                requestIntentionBean.setAreaName(etShangQuan.getText().toString().trim());
                requestIntentionBean.setBuildingName(etYiXiangLouPan.getText().toString().trim());
                requestIntentionBean.setBuildingId(buildingId);
                requestIntentionBean.setDeliveryType(etJiaoFangLeixing.getText().toString().trim());
                //房源信息
                requestIntentionBean.setPaymentMethod(etPay.getText().toString().trim());
                requestIntentionBean.setFitmentType(etZhuangXiu.getText().toString().trim());
                requestIntentionBean.setOrientation(etChaoXiang.getText().toString().trim());
                requestIntentionBean.setPreferLevel(etLouCeng.getText().toString().trim());

                // The list always holds exactly one demand, but it reaches the request only when
                // isAdd is true.
                requestListBeans.add(requestIntentionBean);
                if (isAdd) { //判断是否买新房
                    baseBean.setCustomerDemand(requestListBeans);
                }
                // The whole bean is serialized with GsonUtils, and dataBean decides between PUT
                // and POST.
                if (dataBean != null) {
                    //编辑修改
                    upPutInfo(GsonUtils.toJson(baseBean));
                } else {
                    //新增添加
                    upInfo(GsonUtils.toJson(baseBean));
                }
                break;
        }
    }

    private void shangQuanDialog() {
        // Business areas are listed for the current cityBean, which is either the first-loaded
        // default or the last city picked.
        ShangQuanDialog shangQuanDialog = new ShangQuanDialog(getActivity(), cityBean); //创建对象
        shangQuanDialog.setData(); //设置数据
        shangQuanDialog.setonclicklistener(new OnItemContentClick() { //监听点击事件
            @Override
            public void onClickListener(String itemContent) {
                // The dialog returns "name,id"; for example "A,12" shows "A" and stores id "12".
                // Text without a comma would fail at str[1].
                String[] str = itemContent.split(",");
                shangquanId = str[1];
                etShangQuan.setText(str[0]);
            }
        });
    }

    private void provinceAndCityDialog() {
        // Receives provinceList as it stands when the tap happens.
        ProvinceCityDialog provinceCityDialog = new ProvinceCityDialog(getActivity(), provinceList); //创建对象
        provinceCityDialog.setData(); //设置数据
        provinceCityDialog.setOnClickListener(new OnItemTwoContentClick() {
            @Override
            public void onItemClick(String provinceCityName, int cityPosition) {
                etCity.setText(provinceCityName);
                // cityPosition indexes the children of the province picked in the dialog.
                cityBean = provinceList.get(provinceCityDialog.getProvincePosition()).getChildren().get(cityPosition);
                // Clears the business area because the old one belongs to the previous city.
                shangquanId = "";
                etShangQuan.setText("");
            }
        });
    }

    /**
     * 底部选择对话框
     */
    private void commonDialog(List<String> dataList, String title) {
        // A fresh dialog is made for each tap; the callback reads click_position when an item is
        // chosen, not when the dialog is built.
        commonBottomDialog = new CommonBottomDialog(getActivity(), title, dataList);
        commonBottomDialog.setData();
        commonBottomDialog.setonclicklistener(new OnItemContentClick() {
            @Override
            public void onClickListener(String itemContent) {
                switch (click_position) {
                    case 0:
                        etSex.setText(itemContent);
                        break;
                    case 16:
                        etLouCeng.setText(itemContent);
                        break;
                    case 15:
                        etChaoXiang.setText(itemContent);
                        break;
                    case 14:
                        etZhuangXiu.setText(itemContent);
                        break;
                    case 13:
                        etPay.setText(itemContent);
                        break;
                    case 12:
                        etJiaoFangLeixing.setText(itemContent);
                        break;
                    case 8:
                        etWuye.setText(itemContent);
                        break;
                    case 7:
                        etJushi.setText(itemContent);
                        break;
                    case 6:
                        etArea.setText(itemContent);
                        break;
                    case 5:
                        etZongYuSuan.setText(itemContent);
                        break;
                    case 4:
                        etShoufu.setText(itemContent);
                        break;
                    case 3:
                        etBuyHouse.setText(itemContent);
                        break;
                    case 2:
                        etDaikuan.setText(itemContent);
                        // Only loans and house property store an id as well; every other picker
                        // keeps just the text.
                        daikuanId = UserInfoUtils.getKeyDataContetnKey("yc_customer_loans", itemContent);
                        break;
                    case 1:
                        etHouse.setText(itemContent);
                        fangchanId = UserInfoUtils.getKeyDataContetnKey("yc_customer_house_property", itemContent);
                        break;

                }
            }
        });
    }

    private void upInfo(String upJson) {
        // POST adds a new customer record.
        PostRequest postRequest = XHttp.post("/v1/customer/customer_demand");
        postRequest.upJson(upJson).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                loadingDialog.dismiss();
                ToastUtils.showShort("添加成功");
                // Posts the string "customer_add" on EventBus after a successful add.
                EventBus.getDefault().post("customer_add");

                // Opens MainActivity with the extra "main" set to "report" instead of popping this
                // page.
                Intent intent = new Intent(getAttachContext(), MainActivity.class);
                intent.putExtra("main", "report");
                startActivity(intent);
            }

            @Override
            public void onError(ApiException e) {
                loadingDialog.dismiss();
                ToastUtils.showShort(e.getMessage());
            }
        });
    }

    private void upPutInfo(String upJson) {
        // PUT to the same path updates the record identified by the id and num copied at submit.
        PutRequest postRequest = XHttp.put("/v1/customer/customer_demand");
        postRequest.upJson(upJson).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                loadingDialog.dismiss();
                ToastUtils.showShort("修改成功");
                // Sends the same "customer_add" event as an add, then returns to the previous
                // page.
                EventBus.getDefault().post("customer_add");
                popToBack();

            }

            @Override
            public void onError(ApiException e) {
                loadingDialog.dismiss();
                ToastUtils.showShort(e.getMessage());
            }
        });
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // The result counts only if both the request code and the result code equal YI_XIANG_CODE
        // and data is present.
        if (requestCode == YI_XIANG_CODE) {
            if (resultCode == YI_XIANG_CODE) {
                if (data != null) {
                    // Reads the extras "buildingId" and "projectName" returned by the building
                    // list page.
                    buildingId = data.getStringExtra("buildingId");
                    String yixiangLPName = data.getStringExtra("projectName");
                    etYiXiangLouPan.setText(yixiangLPName);
                }
            }
        }
    }

}
