/*
 * Builds a report form with repeatable project rows and customer rows, validates them and posts
 * them as one JSON request. Each row gets a creation tag, equal to live rows plus deleted rows,
 * that never repeats; maps keyed by tag hold the row's widgets, while mProjectBeans and mCustomers
 * hold one bean per live row in screen order. toRemoveProject and toTag convert between tags and
 * 1-based positions using the lists of deleted tags. The SnBus handlers take a row tag from each
 * event and fill both the bean at that tag's position and the tag's widgets. Submitting validates
 * projects, then customers, then sends batchfiliProjectBean.
 */
package com.privevan.yc.fragment.hous;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.quavetia.frame.app.bus.SnBus;
import com.quavetia.frame.app.bus.SubscribeSnBus;
import com.privevan.yc.R;
import com.privevan.yc.activity.BatchSucceedActivity;
import com.privevan.yc.activity.LkCalssCheckActivity;
import com.privevan.yc.activity.ProjectCalssCheckActivity;
import com.privevan.yc.adapter.entity.BatchClassCheckBean;
import com.privevan.yc.adapter.entity.BatchfiliProjectBean;
import com.privevan.yc.adapter.entity.ProjectClassCheckBean;
import com.privevan.yc.adapter.entity.ProjectNameCheckBean;
import com.privevan.yc.core.BaseFragment;
import com.privevan.yc.utils.PhoneTool;
import com.privevan.yc.utils.StringTool;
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
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.xuexiang.xui.widget.picker.widget.TimePickerView;
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;
import com.xuexiang.xui.widget.picker.widget.configure.TimePickerType;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.data.DateUtils;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Page(name = "新建报备")
public class BatchFilingFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.batchfili_project_add)
    TextView project_add;
    @BindView(R.id.batchfili_project_ll)
    XUILinearLayout project_ll;
    private TextView project_name;
    @BindView(R.id.batchfili_class_ll)
    XUILinearLayout class_ll;
    @BindView(R.id.batchfili_origin_add)
    TextView origin_add;
    @BindView(R.id.detail_btn)
    SuperButton detail_btn;
    @BindView(R.id.batchfili_remark)
    EditText batchfili_remark;
    @BindView(R.id.batchfili_dk_phone)
    EditText dk_phone;
    @BindView(R.id.batchfili_dk_person)
    EditText dk_person;
    @BindView(R.id.batchfili_qd_person)
    EditText qd_person;
    /**
     * Request body; its two lists are attached just before serialization on submit.
     */
    private BatchfiliProjectBean batchfiliProjectBean = new BatchfiliProjectBean();
    /**
     * One bean per live project row, in the same order as the rows in project_ll, so a row's index
     * is its 1-based position minus 1.
     */
    private List<BatchfiliProjectBean.BuildReportListBean> mProjectBeans = new ArrayList<>();
    /**
     * One bean per live customer row, in the same order as the rows in class_ll.
     */
    private List<BatchfiliProjectBean.CustomerListBean> mCustomers = new ArrayList<>();

    /**
     * Each delete lowers this and appends to projectRemoveId, so the counter plus that list's size
     * equals the number of rows ever created, which is the newest tag.
     */
    private int mProjectNumber = 1;//当前项目个数
    private int mOriginNumber = 1;//当前客源个数
    /**
     * Customer row widgets keyed by tag; entries of deleted rows are never removed, so look-ups
     * must use live tags only.
     */
    private HashMap<Integer, SwitchButton> originSwitch = new HashMap<>();
    private HashMap<Integer, EditText> originPhoneEdit = new HashMap<>();
    private HashMap<Integer, EditText> originNameEdit = new HashMap<>();
    private HashMap<Integer, RadioGroup> originRadioGroup = new HashMap<>();

    /**
     * The second-child value labels of each project row's target and name selectors, keyed by tag.
     */
    private Map<Integer, TextView> project_bbclasss = new HashMap<>();
    private Map<Integer, TextView> project_names = new HashMap<>();
    /**
     * Time-hint labels in creation order; never trimmed, so tag minus 1 indexes it even after
     * deletions.
     */
    private List<TextView> project_times = new ArrayList<>();
    /**
     * Tags of deleted rows, used by toRemoveProject and toTag; this list only grows.
     */
    private List<Integer> projectRemoveId = new ArrayList<>();
    private List<Integer> classRemoveId = new ArrayList<>();

    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar = super.initTitle().setImmersive(true);
        titleBar.setBackgroundColor(0);
        titleBar.setTitle("报备");
        titleBar.setTitleColor(0xff2c2c2c);
        titleBar.setHeight(DensityUtils.dp2px(40f));
        titleBar.setLeftImageResource(R.mipmap.black_back);
        return titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_batchfili_layout;
    }

    @Override
    protected void initViews() {
        addProjectsView(mProjectNumber);
        addOriginView(mOriginNumber);
        SnBus.getInstance().register(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        project_add.setOnClickListener(this);
        origin_add.setOnClickListener(this);
        detail_btn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.batchfili_project_add: {
                // Up to five rows may exist at once. The counter is pre-incremented; the new
                // row's tag also counts rows deleted earlier, so tags stay unique.
                if (mProjectNumber < 5) {
                    addProjectsView(++mProjectNumber);
                } else {
                    ToastUtils.toast("最多可添加五个项目！");
                }
                break;
            }
            case R.id.batchfili_origin_add: {
                if (mOriginNumber < 5) {
                    addOriginView(++mOriginNumber);
                } else {
                    ToastUtils.toast("最多可添加五个客源！");
                }
                break;
            }
            // Project rows are checked before customer rows, and onVerifyData also copies the
            // customer fields from the views into mCustomers, so serialization has to come after
            // both.
            case R.id.detail_btn: {
                if (!onVerifyProjectData())
                    return;
                if (!onVerifyData())
                    return;
                batchfiliProjectBean.setBuildReportList(mProjectBeans);
                batchfiliProjectBean.setCustomerList(mCustomers);
                upInfo(UserInfoUtils.mGson.toJson(batchfiliProjectBean));
                break;
            }
        }
    }

    /**
     * Stops at the first row whose building, arrival time or target company is empty, checked in
     * that order, naming the row by its 1-based position; an empty list passes.
     */
    private boolean onVerifyProjectData() {
        for (Integer i = 0; i < mProjectBeans.size(); i++) {
            if (StringUtils.isEmpty(mProjectBeans.get(i).getBuildingId())) {
                ToastUtils.toast("请选择第" + (i + 1) + "项目名称！");
                return false;
            } else if (StringUtils.isEmpty(mProjectBeans.get(i).getArriveTime())) {
                ToastUtils.toast("请选择第" + (i + 1) + "项目到场时间！");
                return false;
            } else if (StringUtils.isEmpty(mProjectBeans.get(i).getTargetCompanyId())) {
                ToastUtils.toast("请选择第" + (i + 1) + "项目报备对象！");
                return false;
            }
        }
        return true;
    }

    private boolean onVerifyData() {
        // Keys in the origin maps are creation tags starting at 1, while mCustomers is indexed
        // from 0. Each 1-based position is mapped back to its live row's tag before reading.
        for (Integer i = 1; i < mCustomers.size() + 1; i++) {
            int tag = toTag(i, classRemoveId);
            boolean isSwitch = originSwitch.get(tag).isChecked();
            String phone = originPhoneEdit.get(tag).getText().toString();
            String name = originNameEdit.get(tag).getText().toString();
            int isWoman;
            // The woman button gives 0; any other button, or no selection at all, gives 1,
            // matching the mapping used by the group listener in addOriginView.
            if (originRadioGroup.get(tag).getCheckedRadioButtonId() == R.id.radio_bfwoman) {
                isWoman = 0;
            } else {
                isWoman = 1;
            }
            // Name is checked before phone; rows before the failing one have already been written
            // into mCustomers by then.
            if (StringUtils.isEmpty(name)) {
                ToastUtils.toast("请输入第" + i + "客源姓名！");
                return false;
            } else if (StringUtils.isEmpty(phone)) {
                ToastUtils.toast("请输入第" + i + "客源手机号码！");
                return false;
            }
            mCustomers.get(i - 1).setName(name);
            mCustomers.get(i - 1).setGender(isWoman);
            // With the switch on, the stored phone is what PhoneTool.phoneHide returns for the
            // typed number.
            mCustomers.get(i - 1).setPhone(isSwitch ? PhoneTool.phoneHide(phone) : phone);

        }
        return true;
    }

    /**
     * Appends one customer row: sets the counter, derives the tag, appends an empty bean so
     * mCustomers keeps the row order of class_ll, and registers the row's widgets under the tag.
     * Example: with two rows live and one deleted earlier, adding makes mOriginNumber 3 and the
     * tag 3 + 1 = 4.
     */
    private void addOriginView(int originNumber) {
        mOriginNumber = originNumber;
        int tag = mOriginNumber + classRemoveId.size();
        BatchfiliProjectBean.CustomerListBean projectBean = new BatchfiliProjectBean.CustomerListBean();
        mCustomers.add(projectBean);

        View view = getLayoutInflater().inflate(R.layout.activity_bachfiliky_layout, null);
        TextView class_title = view.findViewById(R.id.batchfile_class_title);
        class_title.setText("客源");
        TextView class_delete = view.findViewById(R.id.batchfile_class_delete);
        class_delete.setTag(tag);
        class_delete.setOnClickListener(onClickListener);
        LinearLayout class_bbtype = view.findViewById(R.id.batchfile_class_bbtype);
        // Must run after mOriginNumber is set above, since addOLinearLayoutOnClick derives the
        // same tag from the counter.
        addOLinearLayoutOnClick(class_bbtype);
        SwitchButton bbcheck = view.findViewById(R.id.batchfile_bbcheck);
        bbcheck.setTag(tag);
        originSwitch.put(tag, bbcheck);
        EditText class_name = view.findViewById(R.id.batchfile_class_name);
        class_name.setTag(tag);
        originNameEdit.put(tag, class_name);


        EditText class_phone = view.findViewById(R.id.batchfile_class_phone);
        class_phone.setTag(tag);
        originPhoneEdit.put(tag, class_phone);

        RadioGroup radioGroup = view.findViewById(R.id.batchfile_radiog);
        radioGroup.setTag(tag);
        originRadioGroup.put(tag, radioGroup);
        // The group's tag is converted at each change rather than capturing an index, so the right
        // bean is found after earlier rows are deleted.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radbtn = findViewById(checkedId);
                // The tag's 1-based position less 1 gives the index into mCustomers. A checked
                // id whose text is "女士" maps to 0, anything else to 1.
                mCustomers.get(toRemoveProject((int) group.getTag(), classRemoveId) - 1).setGender(radbtn.getText().equals("女士") ? 0 : 1);

            }
        });
        class_ll.addView(view);
    }

    /**
     * Appends one project row in the same way as addOriginView. The row's name, time and target
     * layouts all carry the delete button's tag; the time hint goes into project_times, and the
     * value labels of the name and target layouts go into the tag-keyed maps.
     */
    private void addProjectsView(int projectNumber) {
        mProjectNumber = projectNumber;
        int tag = mProjectNumber + projectRemoveId.size();
        BatchfiliProjectBean.BuildReportListBean projectBean = new BatchfiliProjectBean.BuildReportListBean();
        mProjectBeans.add(projectBean);

        View view = getLayoutInflater().inflate(R.layout.item_batchfili_layout, null);
        TextView project_title = view.findViewById(R.id.batchfile_project_title);
        project_title.setText("项目");
        TextView project_delete = view.findViewById(R.id.batchfile_project_delete);
        project_delete.setTag(tag);
        project_delete.setOnClickListener(onClickListener);
        TextView project_time = view.findViewById(R.id.batchfile_project_time);
        project_time.setTag(tag);
        project_times.add(project_time);
        LinearLayout project_name = view.findViewById(R.id.batchfile_project_name);
        // Tagging here relies on mProjectNumber having been set at the top of this method.
        addLinearLayoutOnClick(project_name);
        project_names.put(tag, getVLayout(project_name));
        LinearLayout cometime = view.findViewById(R.id.batchfile_cometime);
        addLinearLayoutOnClick(cometime);
        LinearLayout project_bbclass = view.findViewById(R.id.batchfile_project_bbclass);
        addLinearLayoutOnClick(project_bbclass);

        project_bbclasss.put(tag, getVLayout(project_bbclass));

        project_ll.addView(view);
    }

    private void addLinearLayoutOnClick(LinearLayout layout) {
        // Uses the project counter plus deleted rows for the tag, so it is only valid during addProjectsView.
        layout.setTag(mProjectNumber + projectRemoveId.size());
        layout.setOnClickListener(onClickListener);
    }

    /**
     * Customer counterpart of addLinearLayoutOnClick; its tag is correct only while addOriginView
     * runs.
     */
    private void addOLinearLayoutOnClick(LinearLayout layout) {
        layout.setTag(mOriginNumber + classRemoveId.size());
        layout.setOnClickListener(onClickListener);
    }


    /**
     * Maps a row's creation tag to its current position, given the tags already deleted. The loop
     * runs once per earlier deletion and shifts down by one for each deleted tag below the given
     * tag. Example: tag 3 with tags 1 and 2 deleted earlier gives 1.
     */
    private int toRemoveProject(int cusId, List<Integer> list) {
        int position = cusId;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) < cusId) {
                position--;
            }
        }
        return position;
    }

    /**
     * Inverse of toRemoveProject: walks tags upward from 1, counting only tags not in the list,
     * and returns the tag at which the count reaches the given 1-based position. Example: with tag
     * 2 deleted, position 2 walks tag 1 (count 1), skips tag 2 and returns tag 3. A position of 0
     * or less returns 0.
     */
    private int toTag(int position, List<Integer> list) {
        int tag = 0;
        while (position > 0) {
            tag++;
            if (!list.contains(tag)) {
                position--;
            }
        }
        return tag;
    }

    /**
     * Shared by every per-row control; the clicked view's tag identifies the row.
     */
    private View.OnClickListener onClickListener = v -> {
        switch (v.getId()) {
            case R.id.batchfile_class_delete: {
                // At least one customer row must remain.
                if (mOriginNumber > 1) {
                    --mOriginNumber;
                    // The view index and the list index are both one lower than the row's
                    // 1-based position, since class_ll holds only the rows.
                    class_ll.removeViewAt(toRemoveProject((Integer) v.getTag(), classRemoveId) - 1);
                    mCustomers.remove(toRemoveProject((Integer) v.getTag(), classRemoveId) - 1);
                    // The deleted tag's map entries stay in place, but from now on toTag skips
                    // this tag and toRemoveProject shifts later tags down by one.
                    classRemoveId.add((Integer) v.getTag());
                } else {
                    ToastUtils.toast("最少需填写一个客源!");
                }
                break;
            }
            case R.id.batchfile_project_delete: {
                // Same as the customer case; project_times keeps its entry for the deleted tag,
                // which keeps tag minus 1 valid.
                if (mProjectNumber > 1) {
                    --mProjectNumber;
                    project_ll.removeViewAt(toRemoveProject((Integer) v.getTag(), projectRemoveId) - 1);
                    mProjectBeans.remove(toRemoveProject((Integer) v.getTag(), projectRemoveId) - 1);
                    projectRemoveId.add((Integer) v.getTag());
                } else {
                    ToastUtils.toast("最少需填写一个项目!");
                }
                break;
            }
            case R.id.batchfile_project_name: {
                // The page is opened without row information; onSnBus reads the row tag from the
                // event it receives.
                openNewPage(ProjectNameCheckListFragment.class);
                break;
            }

            case R.id.batchfile_class_bbtype: {
                // Confirm starts LkCalssCheckActivity with the row tag under "position"; cancel
                // only closes the dialog.
                DialogLoader.getInstance().showConfirmDialog(
                        getContext(),
                        getString(R.string.dialog_classtitle),
                        getString(R.string.dialog_sdsr),
                        (dialog, which) -> dialog.dismiss(),
                        getString(R.string.dialog_check),
                        (dialog, which) -> {
                            ActivityUtils.startActivity(LkCalssCheckActivity.class, "position", (Integer) v.getTag());
                            dialog.dismiss();
                        });
                break;
            }
            case R.id.batchfile_project_bbclass: {
                // A target can only be picked once the row has a building; the activity receives
                // the building id and the row tag.
                String projectId = mProjectBeans.get(toRemoveProject((Integer) v.getTag(), projectRemoveId) - 1).getBuildingId();
                if (StringUtils.isEmpty(projectId)) {
                    ToastUtils.toast("请先选择项目，才可以选择报备对象！");
                    return;
                }
                Map<String, Object> bbclassData = new HashMap<>();
                bbclassData.put("id", projectId);
                bbclassData.put("position", (Integer) v.getTag());
                ActivityUtils.startActivity(ProjectCalssCheckActivity.class, bbclassData);
                break;
            }
            case R.id.batchfile_cometime: {
                // The list index for the tag is computed now, when the picker opens, and the row's
                // time label is passed for display.
                showTimePicker(getVLayout(v), toRemoveProject((Integer) v.getTag(), projectRemoveId) - 1);
                break;
            }
        }
    };

    /**
     * Fills the customer row whose tag the event carries and locks its inputs. onVerifyData
     * rereads the views on submit and overwrites the bean fields set here, so the view values are
     * what is sent.
     */
    @SubscribeSnBus(key = "batchclass")
    public void onSnBusCClass(BatchClassCheckBean classCheckBean) {
        int tagPosi = classCheckBean.getProjecPosi();
        mCustomers.get(toRemoveProject(tagPosi, classRemoveId) - 1).setName(classCheckBean.getName());
        mCustomers.get(toRemoveProject(tagPosi, classRemoveId) - 1).setGender(classCheckBean.isGender());
        mCustomers.get(toRemoveProject(tagPosi, classRemoveId) - 1).setPhone(classCheckBean.getPhone());

        // The switch is turned on when PhoneTool.isNumeric rejects the phone, then disabled so it
        // can't be changed.
        originSwitch.get(tagPosi).setChecked(!PhoneTool.isNumeric(classCheckBean.getPhone()));
        originSwitch.get(tagPosi).setEnabled(false);

        originPhoneEdit.get(tagPosi).setText(classCheckBean.getPhone());
        originPhoneEdit.get(tagPosi).setEnabled(false);

        originNameEdit.get(tagPosi).setText(classCheckBean.getName());
        originNameEdit.get(tagPosi).setEnabled(false);

        originRadioGroup.get(tagPosi).check(classCheckBean.isGender() == 0 ? R.id.radio_bfwoman : R.id.radio_bfman);
        disableRadioGroup(originRadioGroup.get(tagPosi));


    }

    /**
     * Disables each direct child, so the buttons stop taking input while the group keeps its
     * checked button.
     */
    public void disableRadioGroup(RadioGroup testRadioGroup) {
        for (int i = 0; i < testRadioGroup.getChildCount(); i++) {
            testRadioGroup.getChildAt(i).setEnabled(false);
        }
    }

    /**
     * A newly chosen building clears the row's target company and resets its label to 请选择, so
     * onVerifyProjectData blocks submission until a target is picked again for that building.
     */
    @SubscribeSnBus(key = "batchfiliing")
    public void onSnBus(ProjectNameCheckBean projectName) {
        mProjectBeans.get(toRemoveProject(projectName.getProjecPosi(), projectRemoveId) - 1).setTargetCompanyId("");
        project_bbclasss.get(projectName.getProjecPosi()).setText("请选择");

        mProjectBeans.get(toRemoveProject(projectName.getProjecPosi(), projectRemoveId) - 1).setBuildingId(projectName.getId());
        project_names.get(projectName.getProjecPosi()).setText(projectName.getName());
        // project_times is indexed by tag minus 1, valid because that list holds every row ever
        // created. The hint shows 30 when StringTool.isEmptyNull reports the validity time's
        // string form empty.
        project_times.get(projectName.getProjecPosi() - 1).setText("该项目要求提前" + (StringTool.isEmptyNull(projectName.getLookValidityTime() + "") ? " 30" : projectName.getLookValidityTime()) + "分钟报备");
    }

    @SubscribeSnBus(key = "batchfiliclass")
    public void onSnBusClass(ProjectClassCheckBean projectClass) {
        mProjectBeans.get(toRemoveProject(projectClass.getProjecPosi(), projectRemoveId) - 1).setTargetCompanyId(projectClass.getDeptId());
        project_bbclasss.get(projectClass.getProjecPosi()).setText(projectClass.getDeptName());
    }

    /**
     * Assumes v is a ViewGroup with at least two children; the second is the value label.
     */
    private TextView getVLayout(View v) {
        return (TextView) ((ViewGroup) v).getChildAt(1);
    }

    /**
     * Starts at now while the label still shows the placeholder, otherwise at the time parsed from
     * the label with pattern yyyy-MM-dd HH:mm, so labels written by the picker must parse with
     * that pattern.
     */
    private void showTimePicker(TextView textView, int positon) {
        Calendar calendar = Calendar.getInstance();
        if (textView.getText().toString().equals("请选择")) {
            calendar.setTime(DateUtils.getNowDate());
        } else {
            calendar.setTime(StringTool.stringToDate(textView.getText().toString(), "yyyy-MM-dd HH:mm"));
        }
        TimePickerView mTimePicker = new TimePickerBuilder(getContext(), (date, v) -> {
            // The bean receives exactly the label text, so the submitted arrival time and the
            // shown time stay equal.
            textView.setText(DateUtils.date2String(date, DateUtils.yyyyMMddHHmm.get()));
            mProjectBeans.get(positon).setArriveTime(textView.getText().toString());
        })
                .setTimeSelectChangeListener(date -> {
                })
                .setType(TimePickerType.DATE)
                .setTitleText("时间选择")
                .setCancelColor(0xff4dc974)
                .setSubmitColor(0xff4dc974)
                .setDate(calendar)
                .build();
        mTimePicker.show();
    }

    /**
     * Posts the JSON with callbacks on the main thread. On success the same JSON is passed to
     * BatchSucceedActivity under "data" and this page is closed; on error only the message is
     * shown and the form keeps its state.
     */
    private void upInfo(String upJson) {
        ((PostRequest) XHttp.post("/v1/customer/report/customer_report").upJson(upJson).syncRequest(false).onMainThread(true))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(String response) {
                        ToastUtils.toast("录入成功！");
                        ActivityUtils.startActivity(BatchSucceedActivity.class, "data", upJson);
                        popToBack();
                    }

                    @Override
                    public void onError(ApiException e) {
                        com.blankj.utilcode.util.ToastUtils.showShort(e.getMessage());
                    }
                });
    }


    /**
     * Removes the SnBus registration made in initViews, so the handlers stop receiving events once
     * the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SnBus.getInstance().unregister(this);
    }
}
