// Stand-in for XUI's PickerOptions: what the picker builders collect for the picker views.
package com.xuexiang.xui.widget.picker.widget.configure;

import android.content.Context;

import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener;
import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectChangeListener;
import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public final Context context;
    public String titleText = "";
    public int cancelColor = 0xFF299EE3;
    public int submitColor = 0xFF299EE3;
    public int textColorCenter = 0xFF2A2A2A;
    public int textColorOut = 0xFFA8A8A8;
    public int dividerColor = 0xFFD5D5D5;
    public float lineSpacingMultiplier = 1.6f;
    public int textSize = 18;

    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public TimePickerType type = TimePickerType.DEFAULT;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    public OnOptionsSelectListener optionsSelectListener;
    public int option1;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
