// Stand-in for XUI's OnTimeSelectListener: told the time a picker's submit button confirms.
package com.xuexiang.xui.widget.picker.widget.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    void onTimeSelected(Date date, View v);
}
