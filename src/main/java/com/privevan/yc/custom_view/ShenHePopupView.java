/*
 * Shows a drop-down filter panel for a start date, an end date and an optional department range,
 * and reports the choice to other screens through an EventBus event. Tapping a date box sets which
 * date is being edited and opens a date picker, tapping the range box fetches the department list
 * from the server and opens a bottom wheel dialog, and the confirm button checks both dates before
 * posting an EventShenHeBean and closing. The reset button clears the boxes and posts an event
 * whose values are all empty. The picker, fetch and wheel callbacks share state through the
 * instance fields.
 */
package com.privevan.yc.custom_view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.privevan.yc.R;
import com.privevan.yc.core.http.entity.CompanyInfo;
import com.privevan.yc.fragment.bean.EventShenHeBean;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xui.widget.picker.wheelview.WheelView;
import com.xuexiang.xui.widget.picker.wheelview.listener.OnItemSelectedListener;
import com.xuexiang.xui.widget.picker.widget.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.limuyang2.ldialog.LDialog;
import top.limuyang2.ldialog.base.BaseLDialog;
import top.limuyang2.ldialog.base.ViewHandlerListener;
import top.limuyang2.ldialog.base.ViewHolder;

public class ShenHePopupView extends PartShadowPopupView {
    private Context context;
    private FragmentActivity appCompatActivity;

    /**
     * Index into companyInfoList of the department last confirmed in the wheel dialog; it is set
     * in the same step that fills the range box.
     */
    private int currentPosition = 0;
    /**
     * Department names in the same order as companyInfoList, so wheel item i stands for
     * companyInfoList element i.
     */
    private List<String> list;

    private EditText tvStartTime;
    private EditText tvRange;
    private EditText tvEndTime;
    private TextView tvReset;
    private TextView tvSure;

    private int time = 0;//0是开始时间，1是终点时间
    /**
     * Full year-month-day strings sent in the event, while the boxes show only month-day; a picker
     * month index of 2 and day 5 show "3-5" and store the year, "3" and "5" joined by dashes.
     */
    private String startTime = "";
    private String endTime = "";

    private List<CompanyInfo> companyInfoList;

    public ShenHePopupView(Context context, FragmentActivity appCompatActivity) {
        super(context);
        this.context = context;
        this.appCompatActivity = appCompatActivity;

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.shenhe_popupview;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        tvStartTime = findViewById(R.id.tvStartTime);
        tvRange = findViewById(R.id.tvRange);
        tvEndTime = findViewById(R.id.tvEndTime);
        tvReset = findViewById(R.id.tvReset);
        tvSure = findViewById(R.id.tvSure);

        tvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before opening the picker so the single shared onDateSet callback writes to
                // the right box and field.
                time = 0;
                datePickerDialog();
            }
        });

        tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                time = 1;
                datePickerDialog();
            }
        });

        tvRange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getData();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These locals shadow the fields; they only test whether the boxes show anything,
                // and the event carries the fields instead.
                String startTime = tvStartTime.getText().toString().trim();
                String endTime = tvEndTime.getText().toString().trim();
                String rangeData = tvRange.getText().toString().trim();

                if (TextUtils.isEmpty(startTime)) {
                    ToastUtils.showShort("请选择开始时间");
                    return;
                }

                if (TextUtils.isEmpty(endTime)) {
                    ToastUtils.showShort("请选择结束时间");
                    return;
                }

                EventShenHeBean beanShen = new EventShenHeBean();
                beanShen.setBeginTime(ShenHePopupView.this.startTime);
                beanShen.setEndTime(ShenHePopupView.this.endTime);

                // The range is optional, so deptId stays unset when no department was confirmed.
                if (!TextUtils.isEmpty(rangeData)) {
                    beanShen.setDeptId(String.valueOf(companyInfoList.get(currentPosition).getDeptId()));
                }

                EventBus.getDefault().post(beanShen);

                dismiss();
            }
        });

        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears the boxes and posts empty values without closing the popup; the
                // startTime and endTime fields keep their old values, but confirm checks the
                // boxes, so new dates must be picked first.
                tvStartTime.setText("");
                tvEndTime.setText("");
                tvRange.setText("");

                EventShenHeBean beanShen = new EventShenHeBean();
                beanShen.setBeginTime("");
                beanShen.setEndTime("");
                beanShen.setDeptId("");

                EventBus.getDefault().post(beanShen);

            }
        });
    }


    /**
     * 获取日期
     */
    private void datePickerDialog() {
        // The DatePickerDialog constructor that takes only a context and a theme exists from API
        // 24 on, so on older devices tapping a date box does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 当前日期
            DatePickerDialog dialog = new DatePickerDialog(getContext(), R.style.date_picker_dialog_style);
            // 显示当前日期、时间
            dialog.show();
            // 监听器
            dialog.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                    if (time == 0) {
                        // DatePicker months are zero-based, hence the +1 in both the stored and
                        // the shown text.
                        startTime = year + "-" + (month + 1) + "-" + dayOfMonth;
                        tvStartTime.setText(month + 1 + "-" + dayOfMonth);
                    } else {
                        endTime = year + "-" + (month + 1) + "-" + dayOfMonth;
                        tvEndTime.setText(month + 1 + "-" + dayOfMonth);
                    }

                }
            });

            // An AlertDialog creates its buttons only when shown, which is why they are coloured
            // after show().
            dialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(Color.GRAY);
            dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.app_green_color));
        }
    }

    /**
     * Fetches the departments each time the range box is tapped; on success it replaces
     * companyInfoList, rebuilds the names in the same order and opens the wheel, and on failure it
     * only shows the error message.
     */
    private void getData() {
        XHttp.get("/v1/dept/store_list_by_login")
                .execute(new SimpleCallBack<List<CompanyInfo>>() {
                    @Override
                    public void onSuccess(List<CompanyInfo> response) {
                        companyInfoList = response;
                        list = new ArrayList<>();
                        for (CompanyInfo entity : response) {
                            list.add(entity.getDeptName());
                        }

                        rangeDialog();
                    }

                    @Override
                    public void onError(ApiException e) {

                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }

    /**
     * 范围dialog
     */
    private void rangeDialog() {

        // A full-width dialog anchored to the bottom of the activity's fragment manager, holding
        // the department wheel.
        LDialog.Companion.init(appCompatActivity.getSupportFragmentManager())
                .setLayoutRes(R.layout.range_dialog_two)
                .setBackgroundDrawableRes(R.drawable.white_20_shape_above)
                .setWidthScale(1f)
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(R.style.LDialogBottomAnimation)
                .setViewHandlerListener_2(new ViewHandlerListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseLDialog<?> baseLDialog) {

                        TextView tvSure = holder.getView(R.id.tvSure);
                        TextView tvCancel = holder.getView(R.id.tvCancel);
                        WheelView wheelView = holder.getView(R.id.wheelView);

                        // Not cyclic, so scrolling stops at the first and last department.
                        wheelView.setCyclic(false);
                        wheelView.setAdapter(new ArrayWheelAdapter<>(list));

                        wheelView.setTextColorCenter(context.getResources().getColor(R.color.app_green_color));
                        wheelView.setTextColorOut(context.getResources().getColor(R.color.app_text_color));
                        // The wheel always starts at the first item, and so does the pick, so
                        // confirming without scrolling picks the first item.
                        wheelView.setCurrentItem(0);
                        final int[] picked = {0};
                        wheelView.setDividerColor(context.getResources().getColor(R.color.white));
                        wheelView.setTextSize(22);

                        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int index) {

                                // This only records the index; currentPosition and the range
                                // text change only when the dialog's confirm button is pressed.
                                picked[0] = index;
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                baseLDialog.dismiss();
                            }
                        });

                        tvSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The index and the range text are set together, so confirm's
                                // lookup uses an index from the list that was just shown.
                                baseLDialog.dismiss();
                                currentPosition = picked[0];
                                tvRange.setText(list.get(currentPosition));

                            }
                        });
                    }
                })
                .show();

    }
}
