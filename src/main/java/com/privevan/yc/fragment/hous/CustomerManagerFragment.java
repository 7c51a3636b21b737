/*
 * Shows customer-source statistics for a chosen grouping and date range, and reloads them from the
 * server whenever either one changes. initViews sets the range to the last month up to now,
 * fetches the data, then attaches the adapter to the shared list. The range dialog and the date
 * picker each update range, startTime or endTime and then call getData. getData posts all three
 * values as JSON and replaces the list contents on success. The time field tells the single
 * date-picker callback which end of the range to write.
 */
package com.privevan.yc.fragment.hous;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.privevan.yc.R;
import com.privevan.yc.core.BaseFragment;
import com.privevan.yc.fragment.hous.adapter.CustomerListAdapter;
import com.privevan.yc.fragment.hous.bean.CustomListBean;
import com.privevan.yc.utils.DateUtils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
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

/**
 * 客源统计
 */
@Page(name = "客源统计")
public class CustomerManagerFragment extends BaseFragment {
    @BindView(R.id.tvRange)
    TextView tvRange;
    @BindView(R.id.tvStartTime)
    EditText tvStartTime;
    @BindView(R.id.tvEndTime)
    EditText tvEndTime;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private CustomerListAdapter adapter;
    /**
     * Grouping sent to the server: "1" goes with the 门店 option and "2" with the 经纪人 option; the
     * range dialog reads it to highlight the current choice.
     */
    private String range = "1";
    /**
     * Which date the picker edits: 0 for the start and 1 for the end; onClick sets it just before
     * the dialog opens.
     */
    private int time = 0;
    /**
     * Request-format dates; the text fields show a shorter form, so getData sends these fields and
     * not the view text.
     */
    private String startTime = "";
    private String endTime = "";

    /**
     * Owned by this fragment and handed to the adapter by reference, so getData changes it in
     * place and then notifies the adapter.
     */
    private List<CustomListBean> list = new ArrayList<>();

    @Override
    protected TitleBar initTitle() {

        TitleBar titleBar = super.initTitle().setImmersive(true);
        titleBar.setBackgroundColor(Color.WHITE);
        titleBar.setTitle("客源统计");
        titleBar.setTitleColor(R.color.app_text_color);
        titleBar.setHeight(DensityUtils.dp2px(40));
        titleBar.setLeftImageResource(R.mipmap.black_back);

        return titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer_statistics;
    }

    @Override
    protected void initViews() {

        // One timestamp gives both the request value and the shown end date, so the two agree.
        long currentTimes = System.currentTimeMillis();
        endTime = DateUtils.getTimeTypeTask(currentTimes);
        tvEndTime.setText(DateUtils.getTimeToString(currentTimes));
        // The default start comes from a month before today; it is parsed back to millis only to
        // format the displayed text.
        startTime = DateUtils.getMonthAgo(new Date());
        long monthTimes = DateUtils.getDateTime2(startTime);
        tvStartTime.setText(DateUtils.getTimeToString(monthTimes));

        getData();

        recyclerView.setLayoutManager(new LinearLayoutManager(getAttachContext()));
        adapter = new CustomerListAdapter(list);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Posts range, startTime and endTime as a JSON body. On success the list is cleared and then
     * refilled, so an empty response empties the view. On error the server message is toasted and
     * the old rows stay. A JSONException from put is only printed, and then no request is sent.
     */
    private void getData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("range", range);
            jsonObject.put("endTime", endTime);
            jsonObject.put("startTime", startTime);
            XHttp.post("/v1/management/customer")
                    .upJson(jsonObject.toString())
                    .execute(new SimpleCallBack<List<CustomListBean>>() {
                        @Override
                        public void onSuccess(List<CustomListBean> response) throws Throwable {
                            list.clear();
                            list.addAll(response);
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onError(ApiException e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The date fields set time first, so the single onDateSet handler knows which value to
     * overwrite.
     */
    @OnClick({R.id.tvRange, R.id.tvStartTime, R.id.tvEndTime})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvRange:
                rangeDialog();
                break;
            case R.id.tvStartTime:
                time = 0;
                datePickerDialog();
                break;
            case R.id.tvEndTime:
                time = 1;
                datePickerDialog();
                break;
        }
    }

    private void datePickerDialog() {
        // The themed picker is shown only on API level N and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            DatePickerDialog dpd = new DatePickerDialog(getContext(), R.style.date_picker_dialog_style);
            dpd.show();
            dpd.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                    if (time == 0) {
                        // DatePicker months are zero-based, so month index 2 is stored as 3. The
                        // request value is year-month-day without zero padding, while the field
                        // shows only month-day.
                        startTime = year + "-" + (month + 1) + "-" + day;
                        tvStartTime.setText((month + 1) + "-" + day);
                    } else {
                        endTime = year + "-" + (month + 1) + "-" + day;
                        tvEndTime.setText((month + 1) + "-" + day);
                    }
                    // Each pick refetches at once, so changing both ends makes two requests.
                    getData();
                }
            });
            // The dialog buttons exist only after show(), which is why they are coloured after it.
            dpd.getButton(Dialog.BUTTON_NEGATIVE).setTextColor(Color.GRAY);
            dpd.getButton(Dialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.app_green_color));
        }
    }

    /**
     * Opens a bottom sheet with two options. convertView colours the current range green, and each
     * option dismisses the sheet, stores its code, relabels tvRange and refetches.
     */
    private void rangeDialog() {
        LDialog.Companion.init(getChildFragmentManager())
                .setLayoutRes(R.layout.range_dialog)
                .setBackgroundDrawableRes(R.drawable.white_20_shape_above)
                .setWidthScale(1.0f)
                .setGravity(Gravity.BOTTOM)//位置，在底部
                .setAnimStyle(R.style.LDialogBottomAnimation)//底部弹出动画
                .setViewHandlerListener_2(new ViewHandlerListener() {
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

                        // Choosing an option refetches even when it matches the current range.
                        tvOne.setOnClickListener(v -> {
                            baseLDialog.dismiss();
                            range = "1";
                            tvRange.setText("门店");
                            getData();
                        });

                        tvTwo.setOnClickListener(v -> {
                            baseLDialog.dismiss();
                            range = "2";
                            tvRange.setText("经纪人");
                            getData();
                        });

                    }
                })
                .show();
    }

}
