// Stand-in for XUI's OptionsPickerView: a one-level picker whose submit calls the listener with the chosen index.
package com.xuexiang.xui.widget.picker.widget;

import android.view.View;

import com.xuexiang.xui.widget.picker.widget.configure.PickerOptions;
import com.xuexiang.xui.widget.picker.wheelview.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private WheelView mWheel;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    /**
     * Shows the options; the first selection is the builder's option1, kept within the list.
     */
    public void setPicker(List<T> options) {
        mWheels.removeAllViews();
        mWheel = addWheel(options, false);
        mWheel.setCurrentItem(Math.max(0, Math.min(mOptions.option1, options.size() - 1)));
    }

    /**
     * There is no second or third level, so those indexes are -1.
     */
    @Override
    protected void onSubmit(View view) {
        if (!mOptions.optionsSelectListener.onOptionsSelect(view, mWheel.getCurrentItem(), -1, -1)) {
            dismiss();
        }
    }
}
