/*
 * Shows viewing statistics on one screen, filled by two independent POST requests. On creation it
 * sets a default date span that ends now and starts a month back, fetches rows for that span and
 * range into a RecyclerView, builds five period tabs and fetches a summary for the selected tab.
 * Picking a start or end date, or choosing one of two range options in a bottom sheet, resends the
 * list request with the updated values; switching tabs resends only the summary request, with the
 * tab position. The fields range, startTime, endTime, time and type are the state these handlers
 * share.
 */
package com.privevan.yc.fragment.hous;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.privevan.yc.R;
import com.privevan.yc.core.BaseFragment;
import com.privevan.yc.fragment.hous.adapter.CustomerListAdapter2;
import com.privevan.yc.fragment.hous.bean.CustomListBean2;
import com.privevan.yc.fragment.hous.bean.HuanBiBean;
import com.privevan.yc.utils.DateUtils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.PostRequest;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import top.limuyang2.ldialog.LDialog;
import top.limuyang2.ldialog.base.BaseLDialog;
import top.limuyang2.ldialog.base.ViewHandlerListener;
import top.limuyang2.ldialog.base.ViewHolder;

@Page(name = "带看统计")
public class BandLookManagerFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.tvStartTime)
    EditText tvStartTime;
    @BindView(R.id.tvEndTime)
    EditText tvEndTime;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.ivOri)
    ImageView ivOri;
    @BindView(R.id.tvOri)
    TextView tvOri;
    @BindView(R.id.tvRate)
    TextView tvRate;
    @BindView(R.id.ivRateStatus)
    ImageView ivRateStatus;
    @BindView(R.id.tvRateStatus)
    TextView tvRateStatus;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvRange)
    TextView tvRange;

    /**
     * Tab labels in the order they are added; getDataTwo sends a tab's position, not its text.
     */
    private List<String> tabs = new ArrayList<>();
    /**
     * Range sent with the list request: "1", the default, for the first bottom-sheet option and
     * "2" for the second.
     */
    private String range = "1";
    /**
     * Tells the shared picker callback which value to fill: 0 for the start, 1 for the end, set
     * just before the dialog opens.
     */
    private int time = 0;
    /**
     * Request values for the list query, first set in initViews and later replaced by picked
     * dates.
     */
    private String startTime = "", endTime = "";

    /**
     * Rows shown in the list; refilled in place because this same instance is handed to the
     * adapter.
     */
    private List<CustomListBean2> list = new ArrayList<>();

    /**
     * Position of the selected tab, appended to the summary request path.
     */
    private int type = 0;
    private CustomerListAdapter2 adapterList;

    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar = super.initTitle().setImmersive(true);
        titleBar.setBackgroundColor(Color.WHITE);
        titleBar.setTitle("带看统计");
        titleBar.setTitleColor(R.color.black);
        // Converts 40 dp to pixels for the current screen density.
        titleBar.setHeight(DensityUtils.dp2px(40));
        titleBar.setLeftImageResource(R.mipmap.black_back);
        return titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bandlookmanager_layout;
    }

    @Override
    protected void initViews() {

        // The defaults end now and start a month back; each request value is a string from
        // DateUtils, and its label is formatted from a timestamp.
        long endt = System.currentTimeMillis();
        endTime = DateUtils.getTimeTypeTask(endt);
        tvEndTime.setText(DateUtils.getTimeToString(endt));
        String monthAgo = DateUtils.getMonthAgo(new Date());

        startTime = monthAgo;

        // startTime is parsed back to milliseconds only to format the text shown in the field.
        long dateTime = DateUtils.getDateTime2(startTime);
        tvStartTime.setText(DateUtils.getTimeToString(dateTime));

        getData();

        tabs.add("昨日");
        tabs.add("本周");
        tabs.add("上周");
        tabs.add("本月");
        tabs.add("上月");

        // The tabs are added before the listener below, so TabLayout's automatic selection of the
        // first added tab does not fire a request.
        for (int i = 0; i < tabs.size(); i++) {
            tablayout.addTab(tablayout.newTab().setText(tabs.get(i)));
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getAttachContext()));
        adapterList = new CustomerListAdapter2(list);
        recyclerView.setAdapter(adapterList);

        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions 0 to 4 follow the order of tabs; for example, the third tab sends type
                // 2.
                type = tab.getPosition();
                getDataTwo();
            }

            // Reselecting the current tab does nothing, so it never refetches.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Loads the summary for position 0, because the first tab was selected before the listener
        // existed.
        getDataTwo();
    }

    private void getDataTwo() {
        // The period travels in the path and no body is sent; type 2 posts to
        // /v1/management/look/2.
        XHttp.post("/v1/management/look/" + type).execute(new SimpleCallBack<HuanBiBean>() {
            @Override
            public void onSuccess(HuanBiBean response) throws Throwable {
                String inspectCount = response.getInspectCount();
                tvNum.setText(inspectCount);

                // Each trend flag drives an icon and text pair: "1" shows the up icon, "-1" the
                // down icon, "0" hides the icon and shows the text instead; any other value leaves
                // both views as they were.
                String isRiseCount = response.getIsRiseCount();
                if (isRiseCount.equals("1")) {
                    ivOri.setVisibility(View.VISIBLE);
                    tvOri.setVisibility(View.GONE);
                    ivOri.setImageResource(R.mipmap.huanbi_shang);
                } else if (isRiseCount.equals("-1")) {
                    ivOri.setVisibility(View.VISIBLE);
                    tvOri.setVisibility(View.GONE);
                    ivOri.setImageResource(R.mipmap.huanbi_xia);
                } else if (isRiseCount.equals("0")) {
                    ivOri.setVisibility(View.GONE);
                    tvOri.setVisibility(View.VISIBLE);
                    tvOri.setText("持平");
                }

                String inspectDiv = response.getInspectDiv();
                tvRate.setText(inspectDiv);

                // The same three-way rule applies to the second figure and its pair of views.
                String isRiseDiv = response.getIsRiseDiv();
                if (isRiseDiv.equals("1")) {
                    ivRateStatus.setVisibility(View.VISIBLE);
                    tvRateStatus.setVisibility(View.GONE);
                    ivRateStatus.setImageResource(R.mipmap.huanbi_shang);
                } else if (isRiseDiv.equals("-1")) {
                    ivRateStatus.setVisibility(View.VISIBLE);
                    tvRateStatus.setVisibility(View.GONE);
                    ivRateStatus.setImageResource(R.mipmap.huanbi_xia);
                } else if (isRiseDiv.equals("0")) {
                    ivRateStatus.setVisibility(View.GONE);
                    tvRateStatus.setVisibility(View.VISIBLE);
                    tvRateStatus.setText("持平");
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort(e.getMessage());
            }
        });
    }

    /**
     * Sends range, startTime and endTime as a JSON body to the list endpoint and replaces the rows
     * with the response. JSONObject.put declares JSONException even though these string values
     * cannot trigger it, so the call sits in a try block.
     */
    private void getData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("range", range);
            jsonObject.put("endTime", endTime);
            jsonObject.put("startTime", startTime);
            PostRequest request = XHttp.post("/v1/management/look");
            request.upJson(jsonObject.toString());

            request.execute(new SimpleCallBack<List<CustomListBean2>>() {
                @Override
                public void onSuccess(List<CustomListBean2> response) throws Throwable {
                    // clear followed by addAll keeps the same list instance, and
                    // notifyDataSetChanged then redraws every row from it.
                    list.clear();
                    list.addAll(response);

                    adapterList.notifyDataSetChanged();
                }

                @Override
                public void onError(ApiException e) {
                    // On failure the rows shown before are kept.
                    ToastUtils.showShort(e.getMessage());
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    @OnClick({R.id.tvStartTime, R.id.tvEndTime, R.id.tvRange})
    public void onClick(View v) {
        // time records which value the shared picker callback should write.
        switch (v.getId()) {
            case R.id.tvStartTime:
                time = 0;
                datePickerDialog();
                break;
            case R.id.tvEndTime:
                time = 1;
                datePickerDialog();
                break;
            case R.id.tvRange:
                rangeDialog();
                break;
        }
    }

    private void datePickerDialog() {
        // The DatePickerDialog constructor that takes only a context and a theme needs API 24, so
        // below that level the date fields ignore clicks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), R.style.date_picker_dialog_style);
            datePickerDialog.show();
            // The listener can be attached after show because it is read only when the user
            // confirms a date.
            datePickerDialog.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                    if (time == 0) {
                        // DatePicker months are 0-based, so 1 is added, and no part is
                        // zero-padded: month index 2 and day 5 give a start value ending in -3-5
                        // and the label 3-5.
                        startTime = year + "-" + (month + 1) + "-" + dayOfMonth;
                        tvStartTime.setText((month + 1) + "-" + dayOfMonth);
                    } else {
                        endTime = year + "-" + (month + 1) + "-" + dayOfMonth;
                        tvEndTime.setText((month + 1) + "-" + dayOfMonth);
                    }

                    // Refetches the list with the new value; the other date and the range stay as
                    // they were.
                    getData();
                }
            });

            // The dialog's buttons exist only after it is shown, so their colours are set after
            // show.
            datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(Color.GRAY);
            datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.app_green_color));
        }
    }

    private void rangeDialog() {
        // Bottom sheet at full width with the two range choices.
        // The current choice is highlighted in green.
        LDialog.Companion.init(getChildFragmentManager())
                .setLayoutRes(R.layout.range_dialog)
                .setBackgroundDrawableRes(R.drawable.white_20_shape_above)
                .setWidthScale(1f)
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(R.style.LDialogBottomAnimation)
                .setViewHandlerListener_2(new ViewHandlerListener() {
                    // Runs when the sheet's view is built, so the highlight reflects range as it
                    // is at that moment.
                    @Override
                    public void convertView(ViewHolder viewHolder, BaseLDialog<?> baseLDialog) {
                        TextView tvOne = viewHolder.getView(R.id.tvOne);
                        TextView tvTwo = viewHolder.getView(R.id.tvTwo);

                        if (range.equals("1")) {
                            tvOne.setTextColor(getResources().getColor(R.color.app_green_color));
                            tvTwo.setTextColor(getResources().getColor(R.color.app_text_color));
                        } else {
                            tvOne.setTextColor(getResources().getColor(R.color.app_text_color));
                            tvTwo.setTextColor(getResources().getColor(R.color.app_green_color));
                        }

                        tvOne.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Choosing an option dismisses the sheet, stores the range,
                                // updates its label and refetches the list with the current dates.
                                baseLDialog.dismiss();
                                range = "1";
                                tvRange.setText("门店");
                                getData();
                            }
                        });

                        tvTwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same steps for the second option, with range "2".
                                baseLDialog.dismiss();
                                range = "2";
                                tvRange.setText("经纪人");
                                getData();
                            }
                        });
                    }
                })
                .show();
    }
}
