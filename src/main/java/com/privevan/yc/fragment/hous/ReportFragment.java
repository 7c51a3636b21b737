/*
 * Collects a customer report: the user picks a building project, a target company for that project
 * and an arrival time, then fills in one main customer plus up to four extra customer rows, and
 * all of it is posted as one JSON body. Picker pages return the project and target through
 * onFragmentResult, while a chosen existing customer arrives as a BatchClassCheckBean over
 * EventBus and is routed by wayPosotion to the main fields or to one extra row. Each customer row
 * can hide the middle digits of its phone number: a per-row StringBuilder holds the shown text and
 * is rebuilt from committed keystrokes while that row's switch is on. Extra rows are identified by
 * an ever-growing itemId that serves both as view tag and as key into the per-row maps.
 */
package com.privevan.yc.fragment.hous;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.privevan.yc.R;
import com.privevan.yc.adapter.entity.BatchClassCheckBean;
import com.privevan.yc.adapter.entity.BatchfiliProjectBean;
import com.privevan.yc.click_item.OnItemClick;
import com.privevan.yc.core.BaseFragment;
import com.privevan.yc.core.http.entity.TokenInfo;
import com.privevan.yc.dialog.LoginOutPopup;
import com.privevan.yc.utils.DialogUtil;
import com.privevan.yc.utils.ExtendEditText;
import com.privevan.yc.utils.mmkv.MMKVUtils;
import com.privevan.yc.utils.mmkv.UserInfoUtils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.PostRequest;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.TimePickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;
import com.xuexiang.xui.widget.picker.widget.configure.TimePickerType;
import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectChangeListener;
import com.xuexiang.xutil.data.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description: 报备
 */
@Page(name = "报备")
public class ReportFragment extends BaseFragment {

    @BindView(R.id.reReportWay)
    RelativeLayout reReportWay;
    @BindView(R.id.reSelectProject)
    RelativeLayout reSelectProject;
    @BindView(R.id.switchBtn)
    SwitchButton switchBtn;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.tvCustomerName)
    EditText tvCustomerName;
    @BindView(R.id.tvCustomerMobile)
    ExtendEditText tvCustomerMobile;
    @BindView(R.id.tvSex)
    EditText tvSex;
    @BindView(R.id.btnSubmit)
    TextView btnSubmit;
    @BindView(R.id.reSelectTime)
    RelativeLayout reSelectTime;
    @BindView(R.id.reReportObject)
    RelativeLayout reReportObject;
    @BindView(R.id.reSex)
    RelativeLayout reSex;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvProject)
    TextView tvProject;
    @BindView(R.id.tvObject)
    TextView tvObject;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.name_phone)
    TextView name_phone;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.tvReportNotice)
    TextView tvReportNotice;
    @BindView(R.id.etBeizhu)
    EditText etBeizhu;

    /**
     * Main customer's values, read from the form only once the time, project and target checks
     * pass, then copied into the first CustomerListBean.
     */
    private String customerName;
    private String customerPhone;
    private String customerSex;
    private String arriveTime;
    private String projectName;
    private String targetCompanyId;
    /**
     * Starts empty rather than null because it is passed to the target picker page even before any
     * target is chosen.
     */
    private String targetCompanyName = "";
    private String buildingId;
    /**
     * The order fixes the gender codes: index 0, 1 and 2 become gender 0, 1 and 2 in sexDialog,
     * and commitData maps the same three labels back to the same codes for extra rows.
     */
    private List<String> listSex = new ArrayList<>();
    /**
     * Gender code of the main customer, set either by sexDialog(-1) or by a picked customer, and
     * sent unchanged.
     */
    private int gender = 0;
    /**
     * Date chosen in showTimePicker; commitData compares it with the current time, so it is set
     * together with arriveTime.
     */
    private Date selectDate;
    private Dialog loadingDialog;
    /**
     * Phone number of the customer most recently received in onEvent, written in full into the
     * chosen row's phone field.
     */
    private String phone;
    private Bundle bundle;
    private BatchfiliProjectBean.CustomerListBean customBean;
    /**
     * Root view of each extra row keyed by its itemId, so the delete button can find the view to
     * remove from llContainer.
     */
    private LinkedHashMap<Integer, View> conditions = new LinkedHashMap<>();
    /**
     * Next key for an extra row; it is only ever incremented, so keys of deleted rows are never
     * handed out again.
     */
    private int itemId = 0;
    /**
     * Which row a picked customer fills: -1 for the main customer, otherwise the itemId of the row
     * whose choose button was tapped.
     */
    private int wayPosotion = -1;
    /**
     * Id of the customer picked for the main row; stays empty when the main customer was typed in
     * by hand.
     */
    private String id = "";
    /**
     * Backing text of the main phone field while masking is on: the first three digits, the stars,
     * then whatever was typed after them.
     */
    private StringBuilder stringBuilder = new StringBuilder();
    private EditText edName;
    /**
     * These maps all use a row's itemId as key, letting listeners and onEvent reach the widgets of
     * one extra row without searching the view tree.
     */
    private HashMap<Integer, EditText> originNameEdit = new HashMap<>();
    private HashMap<Integer, ExtendEditText> originPhoneEdit = new HashMap<>();
    private HashMap<Integer, EditText> originSexEdit = new HashMap<>();
    private HashMap<Integer, SwitchButton> originSwitch = new HashMap<>();
    /**
     * Masked phone text per extra row, the counterpart of stringBuilder for the main row.
     */
    private HashMap<Integer, StringBuilder> phoneStringBuilder = new HashMap<>();
    /**
     * Id of the customer picked for an extra row; rows typed in by hand have no entry, so the
     * lookup in commitData gets null for them.
     */
    private HashMap<Integer, String> originId = new HashMap<>();


    /**
     * Routes the title bar's back arrow to the same exit confirmation that the hardware back key
     * uses in onKeyDown.
     */
    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar = super.initTitle().setImmersive(true);
        titleBar.setBackgroundColor(0xFFF9F9F9);
        titleBar.setTitle("报备");
        titleBar.setTitleColor(0xFF2C2C2C);
        titleBar.setHeight(DensityUtils.dp2px(40f));
        titleBar.setLeftImageResource(R.mipmap.black_back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backDialog();
            }
        });
        return titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report;
    }

    @Override
    protected void initViews() {
        //接受前页面传来的数据
        Bundle bundle = getArguments();

        // The arguments are expected to carry buildingId and projectName; a project passed in here
        // is shown preselected below.
        buildingId = bundle.getString("buildingId");
        projectName = bundle.getString("projectName");

        //报备人信息
        TokenInfo.SysterUser user = UserInfoUtils.getUserInfo();
        if (user != null) {
            // The display name is read from MMKV storage under nickName, while the phone number
            // comes from the stored user object.
            name.setText(MMKVUtils.getString("nickName", null));
            name_phone.setText(user.getPhonenumber());
        }

        // Registered here and unregistered in onDestroyView, so onEvent only receives picked
        // customers while this view exists.
        EventBus.getDefault().register(this);

        // Cleared first so that building the view again doesn't append the three labels a second
        // time to the same field.
        listSex.clear();
        listSex.add("男");
        listSex.add("女");
        listSex.add("未知");
        // Turning masking on rewrites what is already typed: 13812345678 (length 11) becomes 138 +
        // **** + substring(7) 5678, i.e. 138****5678, five digits 13812 become 138****, and three
        // digits or fewer stay as they are. The builder then restarts from that masked text so
        // later keystrokes append after it. Turning masking off clears both builder and field,
        // since the hidden digits cannot be restored.
        switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String phone = tvCustomerMobile.getText().toString().trim();
                if (isChecked) {
                    if (phone.length() > 7) {
                        String start = phone.substring(0, 3);
                        String end = phone.substring(7);
                        tvCustomerMobile.setText(start + "****" + end);
                    } else if (phone.length() <= 7 && phone.length() > 3) {
                        String start = phone.substring(0, 3);
                        tvCustomerMobile.setText(start + "****");
                    }
                    stringBuilder = new StringBuilder(tvCustomerMobile.getText().toString().trim());
                } else {
                    stringBuilder = new StringBuilder();
                    tvCustomerMobile.setText("");
                }
            }
        });

        // While the switch is on, each committed piece of text is appended to stringBuilder and
        // the whole field is rewritten from it, so the real middle digits never stay on screen;
        // with the switch off the listener only returns true.
        tvCustomerMobile.setOnCommitTextListener(new ExtendEditText.OnCommitTextListener() {
            @Override
            public boolean onCommitText(CharSequence text, int newCursorPosition) {
                if (switchBtn.isChecked()) {
                    String phone = text.toString().trim();
                    // Input is no longer taken once the builder holds 11 characters, the length of
                    // a full masked number such as 138****5678.
                    if (stringBuilder.length() < 11) {
                        stringBuilder.append(phone);
                        int length = stringBuilder.length();
                        Log.i("TAG", stringBuilder + "  " + length);
                        if (length <= 3) {
                            tvCustomerMobile.setText(stringBuilder.toString());
                            // Each rewrite moves the caret to the end so the next keystroke lands
                            // after the masked text.
                            tvCustomerMobile.setSelection(length);
                        } else if (length > 3 && length <= 7) {
                            // Positions 3 to 6 are masked as digits arrive there. For example,
                            // "1381" becomes "138*", and the last four digits are appended after
                            // the four stars.
                            //前三位 和 后四位
                            for (int i = 3; i < length; i++) {
                                stringBuilder.setCharAt(i, '*');
                            }
                            tvCustomerMobile.setText(stringBuilder.toString());
                            tvCustomerMobile.setSelection(stringBuilder.length());
                        } else {
                            tvCustomerMobile.setText(stringBuilder.toString());
                            tvCustomerMobile.setSelection(length);
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public boolean onDeleteClick() {
                // Keeps the builder in step with a backspace by dropping its last character; an
                // empty builder is left as it is.
                if (stringBuilder.length() > 0) {
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                }
                return false;
            }
        });

        // Shows a project passed in through the arguments, so the user can go straight on to
        // choosing a target.
        if (!TextUtils.isEmpty(projectName)) {
            tvProject.setText(projectName);
            tvProject.setTextColor(getResources().getColor(R.color.app_text_color));
        }
    }

    /**
     * One handler for all the bound views; the clicked view's id picks the action.
     */
    @OnClick({R.id.reReportObject, R.id.reSelectProject, R.id.reReportWay, R.id.reSelectTime,
            R.id.btnSubmit, R.id.reSex, R.id.tvAdd, R.id.tvSex})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reSelectTime:
                showTimePicker();
                break;
            case R.id.reSelectProject:
                // Opens the project list with an empty search term; the choice comes back in
                // onFragmentResult under request code 1.
                bundle = new Bundle();
                bundle.putString("searchName", "");
                openPageForResult(ProjectNameCheckListFragment.class, bundle, 1);
                break;
            case R.id.reReportObject:
                // Targets belong to a project, so the target page needs buildingId; it also gets
                // the current target name, and its choice returns under request code 2.
                if (TextUtils.isEmpty(buildingId)) {
                    ToastUtils.showShort("请先选择项目名称");
                    return;
                }
                bundle = new Bundle();
                bundle.putString("id", buildingId);
                bundle.putString("targetCompanyName", targetCompanyName);
                openPageForResult(ProjectClassCheckListFragment.class, bundle, 2);
                break;
            case R.id.reReportWay:
                // -1 marks the main customer as the row that the next picked customer fills in
                // onEvent.
                wayPosotion = -1;
                openPage(LkClassCheckListFragment.class);
                break;
            // Falls through, so both the sex field and its surrounding row open the picker for the
            // main customer.
            case R.id.tvSex:
                //添加客户，选择性别
            case R.id.reSex:
                sexDialog(-1);
                break;
            case R.id.btnSubmit:
                // Checks run in order time, project, target, then the main customer's name, phone
                // and sex; the first failing one shows a toast and stops the submit.
                if (TextUtils.isEmpty(arriveTime)) {
                    ToastUtils.showShort("请选择到场时间");
                    return;
                } else if (TextUtils.isEmpty(buildingId)) {
                    ToastUtils.showShort("请选择项目名称");
                    return;
                } else if (TextUtils.isEmpty(targetCompanyId)) {
                    ToastUtils.showShort("请选择报备对象");
                    return;
                }

                customerName = tvCustomerName.getText().toString().trim();
                customerPhone = tvCustomerMobile.getText().toString().trim();
                customerSex = tvSex.getText().toString().trim();
                if (TextUtils.isEmpty(customerName)) {
                    ToastUtils.showShort("客户姓名不能为空");
                    return;
                } else if (TextUtils.isEmpty(customerPhone)) {
                    ToastUtils.showShort("客户手机号不能为空");
                    return;
                } else if (!switchBtn.isChecked()) {
                    if (!customerPhone.startsWith("1")) {
                        ToastUtils.showShort("请输入以1开头的手机号");
                        return;
                    } else if (customerPhone.length() != 11) {
                        ToastUtils.showShort("请输入11位手机号");
                        return;
                    }
                }
                if (TextUtils.isEmpty(customerSex)) {
                    ToastUtils.showShort("客户性别不能为空");
                    return;
                }

                // The extra rows and the arrival time are still checked inside commitData before
                // anything is sent.
                commitData();

                break;
            case R.id.tvAdd:
                // The main customer is not inside llContainer, so four extra rows plus the main
                // one make the five customers the message allows.
                if (llContainer.getChildCount() == 4) {
                    ToastUtils.showShort("最多可添加5条客源信息");
                    return;
                }
                addProjcetView();
                break;
        }
    }

    /**
     * Builds one request holding a single report entry (time, building, target, remark) and the
     * customer list with the main customer first.
     */
    private void commitData() {

        BatchfiliProjectBean paraBean = new BatchfiliProjectBean();
        List<BatchfiliProjectBean.BuildReportListBean> listProject = new ArrayList<>();
        List<BatchfiliProjectBean.CustomerListBean> listCustom = new ArrayList<>();

        customBean = new BatchfiliProjectBean.CustomerListBean();
        customBean.setName(customerName);
        customBean.setPhone(customerPhone);
        customBean.setGender(gender);
        customBean.setId(id);
        listCustom.add(customBean);

        // Extra rows are read in their on-screen order; each row's name field carries its itemId
        // as tag, used to look up a picked customer's id.
        for (int i = 0; i < llContainer.getChildCount(); i++) {
            View childAt = llContainer.getChildAt(i);
            EditText name = childAt.findViewById(R.id.tvCustomerName);
            ExtendEditText phone = childAt.findViewById(R.id.tvCustomerMobile);
            EditText sex = childAt.findViewById(R.id.edSex);
            customBean = new BatchfiliProjectBean.CustomerListBean();
            customBean.setName(name.getText().toString().trim());
            customBean.setPhone(phone.getText().toString().trim());
            String sexLabel = sex.getText().toString().trim();
            // Extra rows keep sex only as label text, so it is turned back into a code here: 男
            // gives 0, 女 gives 1, anything else 2, the same codes the main row uses.
            customBean.setGender(sexLabel.equals("男") ? 0 : sexLabel.equals("女") ? 1 : 2);
            customBean.setId(originId.get((int) name.getTag()));
            listCustom.add(customBean);
        }
        // Starts at 1 because index 0 is the main customer, already checked in onClick; phone
        // format rules are skipped for any number containing a star, i.e. a masked one.
        for (int i = 1; i < listCustom.size(); i++) {
            // 判断姓名
            if (TextUtils.isEmpty(listCustom.get(i).getName())) {
                ToastUtils.showShort("客户姓名不能为空");
                return;
            } else if (TextUtils.isEmpty(listCustom.get(i).getPhone())) {
                //判断手机号
                ToastUtils.showShort("客户手机号不能为空");
                return;
            } else if (!listCustom.get(i).getPhone().contains("*")) {
                if (!listCustom.get(i).getPhone().startsWith("1")) {
                    ToastUtils.showShort("请输入以1开头的手机号");
                    return;
                } else if (listCustom.get(i).getPhone().length() != 11) {
                    ToastUtils.showShort("请输入11位手机号");
                    return;
                }
            }
            if (TextUtils.isEmpty(String.valueOf(listCustom.get(i).isGender()))) {
                //判断性别
                ToastUtils.showShort("客户性别不能为空");
                return;
            }
        }
        // Checked at submit time as well, because a time that lay ahead when picked may have
        // passed since; the picker's range starts at the moment it was opened.
        if (selectDate.getTime() < System.currentTimeMillis()) {
            ToastUtils.showShort("选择的到场时间请为当前时间之后");
            return;
        }

        // Shown before the request is sent and dismissed in both the success and the error
        // callback.
        loadingDialog = DialogUtil.createLoadingDialog(getActivity(), "提交...");

        BatchfiliProjectBean.BuildReportListBean projectBean = new BatchfiliProjectBean.BuildReportListBean();
        // Appends a seconds field to the minute-precision string built in showTimePicker.
        projectBean.setArriveTime(arriveTime + ":00");
        projectBean.setBuildingId(buildingId);
        projectBean.setTargetCompanyId(targetCompanyId);
        projectBean.setRemark(etBeizhu.getText().toString().trim());
        listProject.add(projectBean);
        paraBean.setBuildReportList(listProject);
        paraBean.setCustomerList(listCustom);

        // The whole paraBean is serialised by Gson and sent as the JSON body of this POST.
        PostRequest request = XHttp.post("/v1/customer/report/customer_report");
        request.upJson(GsonUtils.toJson(paraBean))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        // The reportSuccess string posted next is ignored by this fragment's own
                        // onEvent, which only handles BatchClassCheckBean; the success page is
                        // opened and this page leaves the stack.
                        loadingDialog.dismiss();
                        EventBus.getDefault().post("reportSuccess");
                        openNewPage(BatchSucceedFragment.class);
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
     * Inflates one extra customer row and tags every interactive view in it with the current
     * itemId, so the shared listener code can tell which row fired.
     */
    private void addProjcetView() {
        View view = LayoutInflater.from(getAttachContext()).inflate(R.layout.add_project_view, null);

        TextView tvDelete = view.findViewById(R.id.tvDelete);
        tvDelete.setTag(itemId);
        RelativeLayout reChooseWay = view.findViewById(R.id.reChooseWay);
        reChooseWay.setTag(itemId);
        // Only the latest row's name field stays in edName; per-row access goes through
        // originNameEdit.
        edName = view.findViewById(R.id.tvCustomerName);
        edName.setTag(itemId);
        originNameEdit.put(itemId, edName);

        ExtendEditText tvCustomerMobile = view.findViewById(R.id.tvCustomerMobile);
        tvCustomerMobile.setTag(itemId);
        originPhoneEdit.put(itemId, tvCustomerMobile);
        // Each new row starts with an empty masking builder.
        phoneStringBuilder.put(itemId, new StringBuilder());

        EditText edSex = view.findViewById(R.id.edSex);
        edSex.setTag(itemId);
        originSexEdit.put(itemId, edSex);


        RelativeLayout reSex = view.findViewById(R.id.reSex);
        reSex.setTag(itemId);
        SwitchButton switchAdd = view.findViewById(R.id.batchfile_bbcheck);
        switchAdd.setTag(itemId);
        originSwitch.put(itemId, switchAdd);

        // Same masking scheme as the main phone field, but the switch and builder are looked up
        // through the field's tag, so each row masks on its own.
        tvCustomerMobile.setOnCommitTextListener(new ExtendEditText.OnCommitTextListener() {
            @Override
            public boolean onCommitText(CharSequence text, int newCursorPosition) {
                int tag = (int) tvCustomerMobile.getTag();
                boolean checked = originSwitch.get(tag).isChecked();
                if (checked) {
                    String phone = text.toString().trim();
                    StringBuilder stringBuilderAdd = phoneStringBuilder.get(tag);
                    if (stringBuilderAdd.length() < 11) {
                        stringBuilderAdd.append(phone);
                        int length = stringBuilderAdd.length();
                        if (length <= 3) {
                            tvCustomerMobile.setText(stringBuilderAdd.toString());
                            tvCustomerMobile.setSelection(length);
                        } else if (length > 3 && length <= 7) {
                            //前三位 和 后四位
                            for (int i = 3; i < length; i++) {
                                stringBuilderAdd.setCharAt(i, '*');
                            }
                            tvCustomerMobile.setText(stringBuilderAdd.toString());
                            tvCustomerMobile.setSelection(stringBuilderAdd.length());
                        } else {
                            tvCustomerMobile.setText(stringBuilderAdd.toString());
                            tvCustomerMobile.setSelection(length);
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public boolean onDeleteClick() {
                int tag = (int) tvCustomerMobile.getTag();
                StringBuilder stringBuilder = phoneStringBuilder.get(tag);
                if (stringBuilder.length() > 0) {
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                }
                return false;
            }
        });

        // Mirrors the main switch: a row holding 1381234 (length 7) shows 138**** after turning it
        // on, and turning it off empties the row's field and gives it a fresh builder.
        switchAdd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int tag = (int) buttonView.getTag();
                ExtendEditText editText = originPhoneEdit.get(tag);
                String phone = editText.getText().toString().trim();
                if (isChecked) {
                    if (phone.length() > 7) {
                        String start = phone.substring(0, 3);
                        String end = phone.substring(7);
                        editText.setText(start + "****" + end);
                    } else if (phone.length() <= 7 && phone.length() > 3) {
                        String start = phone.substring(0, 3);
                        editText.setText(start + "****");
                    }
                    phoneStringBuilder.put(tag, new StringBuilder(editText.getText().toString().trim()));
                } else {
                    StringBuilder builder = new StringBuilder();
                    phoneStringBuilder.put(tag, builder);
                    editText.setText("");
                }
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is confirmed first; on confirm the row's root view is found in
                // conditions by the delete button's tag and removed from the container.
                DialogLoader.getInstance().showConfirmDialog(
                        ReportFragment.this.getContext(),
                        "您要删除此客源信息吗？",
                        "确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                int tag = (int) v.getTag();
                                Log.i("TAG0", "onClick: " + tag);
                                llContainer.removeView(conditions.get(tag));
                                conditions.remove(tag);
                            }
                        },
                        "取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

            }
        });

        reChooseWay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remembers which row asked, so the customer delivered to onEvent fills this row
                // instead of the main one.
                int tag = (int) v.getTag();
                wayPosotion = tag;
                Log.i("TAG", "onClick: " + tag + "  " + itemId);
                openPage(LkClassCheckListFragment.class);
            }
        });

        // Both the sex field and its surrounding row open the picker with this row's key.
        edSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tag = (int) v.getTag();
                sexDialog(tag);
            }
        });
        reSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tag = (int) v.getTag();
                sexDialog(tag);
            }
        });
        // The row is stored and shown before itemId moves on, so the key used by every tag above
        // equals its key in conditions.
        conditions.put(itemId, view);
        llContainer.addView(view);
        itemId++;
    }

    /**
     * 时间选择器
     */
    private void showTimePicker() {

        //可选范围为当前时间起14天内
        long endTime = System.currentTimeMillis() + 14 * 24 * 60 * 60 * 1000;

        // The end of the range is 14 days ahead: 14 × 24 × 60 × 60 × 1000 = 1,209,600,000 ms,
        // which still fits in an int before being added to the long time.
        final Calendar endCalendar = Calendar.getInstance();

        endCalendar.setTimeInMillis(endTime);

        // The start of the range is the current moment, so earlier times cannot be picked here.
        Calendar startCalendar = Calendar.getInstance();

        // Confirming stores the Date for the check in commitData and the formatted string that is
        // shown and later sent.
        TimePickerView mTimePicker = new TimePickerBuilder(getContext(), (date, v) -> {
            selectDate = date;
            arriveTime = DateUtils.date2String(date, DateUtils.yyyyMMddHHmm.get());
            tvTime.setText(arriveTime);
            tvTime.setTextColor(0xFF2C2C2C);
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
            }
        })
                .setType(TimePickerType.DATE)//设置显示模式
                .setTitleText("时间选择")//设置标题
                .setLineSpacingMultiplier(2f)//设置行间距
                .setTextColorCenter(getResources().getColor(R.color.app_green_color))//设置选中文本的颜色值
                .setCancelColor(getResources().getColor(R.color.app_green_color))//取消按钮文字颜色
                .setSubmitColor(getResources().getColor(R.color.app_green_color))//确定按钮文字颜色
                .setDividerColor(getResources().getColor(R.color.white))//设置分割线的颜色

                .setRangDate(startCalendar, endCalendar)
                .build();

        mTimePicker.show();
    }

    /**
     * Tag -1 targets the main customer and also sets gender from the chosen index; any other tag
     * only writes the label into that extra row, whose code commitData derives from the text.
     */
    private void sexDialog(int tag) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), (v, options1, options2, options3) -> {
            if (tag == -1) {
                //选项1
                tvSex.setText(listSex.get(options1));
                if (options1 == 0) {
                    gender = 0;
                } else if (options1 == 1) {
                    gender = 1;
                } else {
                    gender = 2;
                }
            }else {
                originSexEdit.get(tag).setText(listSex.get(options1));
            }
            return false;
        })
                .setTitleText("性别选择")
                .isRestoreItem(true)
                .setCancelColor(0xFF9E9E9E)
                .setSubmitColor(0xFF4DC974)
                .setContentTextSize(20)
                .setTextColorOut(getResources().getColor(R.color.app_text_color))
                .setTextColorCenter(getResources().getColor(R.color.app_green_color))
                .setDividerColor(getResources().getColor(R.color.white))
                .build();
        pvOptions.setPicker(listSex);//一级选择器
        pvOptions.show();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // A new project makes the previous target meaningless, so the target label goes
                // back to the prompt and targetCompanyId is emptied, which makes submit ask for a
                // target again.
                if (resultCode == ProjectNameCheckListFragment.RESULT_CODE) {
                    if (data != null) {
                        buildingId = data.getStringExtra("buildingId");
                        projectName = data.getStringExtra("projectName");
                        tvProject.setText(projectName);
                        tvProject.setTextColor(0xFF2C2C2C);
                        tvObject.setText("请选择");
                        tvObject.setTextColor(0xFF9E9E9E);
                        targetCompanyId = "";
                    }
                }
                break;
            case 2:
                if (requestCode == 2) {
                    if (data != null) {
                        // Once a target is chosen, its notice text is fetched and shown on the
                        // form.
                        targetCompanyId = data.getStringExtra("targetCompanyId");
                        targetCompanyName = data.getStringExtra("targetCompanyName");
                        tvObject.setText(targetCompanyName);
                        tvObject.setTextColor(0xFF2C2C2C);
                        relationData(targetCompanyId);
                    }
                }
                break;
        }
    }

    /**
     * Handles a picked existing customer delivered on the main thread; any other posted object
     * falls through untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object message) {
        if (message instanceof BatchClassCheckBean) {
            BatchClassCheckBean bean = (BatchClassCheckBean) message;
            phone = bean.getPhone();
            int beanGender = bean.isGender();
            // The main row keeps its gender code and customer id in fields, while an extra row
            // stores the id in originId and keeps the sex only as label text.
            if (wayPosotion == -1){
                gender = beanGender;
                id = bean.getId();
                tvCustomerName.setText(bean.getName());
                tvCustomerName.setSelection(bean.getName().length());
                tvSex.setText(gender == 1 ? "女" : gender == 0 ? "男" : "未知");
                customSelectBackPhoneView();
            }else {
                originNameEdit.get(wayPosotion).setText(bean.getName());
                originNameEdit.get(wayPosotion).setSelection(bean.getName().length());
                originSexEdit.get(wayPosotion).setText(beanGender == 1 ? "女" : beanGender == 0 ? "男" : "未知");
                originId.put(wayPosotion, bean.getId());
                //选择的回来以后让开关默认关闭
                originSwitch.get(wayPosotion).setChecked(false);
                // The switch was turned off just before, so if it had been on its listener clears
                // the field first rather than wiping the number written here; the number is shown
                // in full.
                originPhoneEdit.get(wayPosotion).setText(phone);
                originPhoneEdit.get(wayPosotion).setSelection(phone.length());
            }

        }
    }

    /**
     * Turns masking off before writing the picked number, so any clearing done by the switch
     * listener happens first and the full number stays in the field.
     */
    private void customSelectBackPhoneView() {
        switchBtn.setChecked(false);
        tvCustomerMobile.setText(phone);
        tvCustomerMobile.setSelection(phone.length());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    //选择报备对象后显示提示信息
    private void relationData(String id) {
        // Fetches the notice for the chosen target and shows the response text as is; on failure
        // only a toast appears and the notice view is left unchanged.
        XHttp.get("v1/customer/report/relation")
                .params("targetCompanyId", id)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) throws Throwable {
                        tvReportNotice.setVisibility(View.VISIBLE);
                        tvReportNotice.setText(response);
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the down event opens the dialog, so one press shows it once; true is returned
            // for both down and up, so the back key never leaves this page directly.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                backDialog();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Confirming pops this page without keeping anything typed into the form.
     */
    private void backDialog() {
        LoginOutPopup loginOutPopup = new LoginOutPopup(getContext(), "是否退出报备？\n退出后信息不保存");
        loginOutPopup.setOnConfimClickListener(new OnItemClick() {
            @Override
            public void onClickListener(int position) {
                popToBack();
            }
        });
        new XPopup.Builder(getContext()).asCustom(loginOutPopup).show();
    }
}
