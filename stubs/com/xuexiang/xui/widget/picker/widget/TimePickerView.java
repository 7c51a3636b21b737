// Stand-in for XUI's TimePickerView: wheels for year, month and day (and hour and minute for DATE), kept within the range given; submit calls the listener with the time.
package com.xuexiang.xui.widget.picker.widget;

import android.view.View;

import com.xuexiang.xui.widget.picker.widget.adapter.ArrayWheelAdapter;
import com.xuexiang.xui.widget.picker.widget.configure.PickerOptions;
import com.xuexiang.xui.widget.picker.widget.configure.TimePickerType;
import com.xuexiang.xui.widget.picker.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {

    private final Calendar mStart;
    private final Calendar mEnd;
    private final Calendar mCalendar;
    private final WheelView mYear;
    private final WheelView mMonth;
    private final WheelView mDay;
    private WheelView mHour;
    private WheelView mMinute;

    public TimePickerView(PickerOptions options) {
        super(options);
        mStart = options.startDate != null ? options.startDate : at(1900, 0, 1, 0, 0);
        mEnd = options.endDate != null ? options.endDate : at(2100, 11, 31, 23, 59);
        mCalendar = (Calendar) (options.date != null ? options.date : Calendar.getInstance()).clone();
        mYear = addWheel(numbers(mStart.get(Calendar.YEAR), mEnd.get(Calendar.YEAR), "年"), false);
        mMonth = addWheel(numbers(1, 12, "月"), true);
        mDay = addWheel(numbers(1, 31, "日"), true);
        mYear.setOnItemSelectedListener(index -> onWheelChanged());
        mMonth.setOnItemSelectedListener(index -> onWheelChanged());
        mDay.setOnItemSelectedListener(index -> onWheelChanged());
        if (options.type == TimePickerType.DATE) {
            mHour = addWheel(numbers(0, 23, "时"), true);
            mMinute = addWheel(numbers(0, 59, "分"), true);
            mHour.setOnItemSelectedListener(index -> onWheelChanged());
            mMinute.setOnItemSelectedListener(index -> onWheelChanged());
        }
        clampAndShow();
    }

    private static Calendar at(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day, hour, minute, 0);
        return calendar;
    }

    private static List<String> numbers(int from, int to, String label) {
        List<String> items = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            items.add(i + label);
        }
        return items;
    }

    /**
     * Reads the wheels into the time; a day past the month's end becomes its last day.
     */
    private void onWheelChanged() {
        int day = mDay.getCurrentItem() + 1;
        mCalendar.set(Calendar.DAY_OF_MONTH, 1);
        mCalendar.set(Calendar.YEAR, mStart.get(Calendar.YEAR) + mYear.getCurrentItem());
        mCalendar.set(Calendar.MONTH, mMonth.getCurrentItem());
        mCalendar.set(Calendar.DAY_OF_MONTH, Math.min(day, mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (mHour != null) {
            mCalendar.set(Calendar.HOUR_OF_DAY, mHour.getCurrentItem());
            mCalendar.set(Calendar.MINUTE, mMinute.getCurrentItem());
        }
        clampAndShow();
        if (mOptions.timeSelectChangeListener != null) {
            mOptions.timeSelectChangeListener.onTimeSelectChanged(mCalendar.getTime());
        }
    }

    /**
     * A time outside the range moves to its nearest end; the wheels then show the time.
     */
    private void clampAndShow() {
        if (mCalendar.before(mStart)) {
            mCalendar.setTimeInMillis(mStart.getTimeInMillis());
        } else if (mCalendar.after(mEnd)) {
            mCalendar.setTimeInMillis(mEnd.getTimeInMillis());
        }
        mYear.setCurrentItem(mCalendar.get(Calendar.YEAR) - mStart.get(Calendar.YEAR));
        mMonth.setCurrentItem(mCalendar.get(Calendar.MONTH));
        mDay.setAdapter(new ArrayWheelAdapter<>(numbers(1, mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH), "日")));
        mDay.setCurrentItem(mCalendar.get(Calendar.DAY_OF_MONTH) - 1);
        if (mHour != null) {
            mHour.setCurrentItem(mCalendar.get(Calendar.HOUR_OF_DAY));
            mMinute.setCurrentItem(mCalendar.get(Calendar.MINUTE));
        }
    }

    @Override
    protected void onSubmit(View view) {
        mOptions.timeSelectListener.onTimeSelected(mCalendar.getTime(), view);
        dismiss();
    }
}
