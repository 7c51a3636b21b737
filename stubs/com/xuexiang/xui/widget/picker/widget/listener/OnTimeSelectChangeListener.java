// Stand-in for XUI's OnTimeSelectChangeListener: told each time a picker's wheels move to a new time.
package com.xuexiang.xui.widget.picker.widget.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {

    void onTimeSelectChanged(Date date);
}
