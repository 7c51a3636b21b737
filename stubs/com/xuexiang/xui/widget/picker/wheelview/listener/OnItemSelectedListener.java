// Stand-in for XUI's wheel OnItemSelectedListener: told the index a wheel settles on after the user turns it.
package com.xuexiang.xui.widget.picker.wheelview.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
