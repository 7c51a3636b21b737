// Stand-in for XUI's TimePickerType: which wheels a time picker shows.
package com.xuexiang.xui.widget.picker.widget.configure;

public enum TimePickerType {
    /** Year, month and day. */
    DEFAULT,
    /** Year, month, day, hour and minute. */
    DATE
}
