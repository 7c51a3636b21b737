// Stand-in for XUI's OptionsPickerBuilder: collects an options picker's look, first selection and listener.
package com.xuexiang.xui.widget.picker.widget.builder;

import android.content.Context;

import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.configure.PickerOptions;
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener;

public class OptionsPickerBuilder {

    private final PickerOptions mOptions;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        mOptions = new PickerOptions(context);
        mOptions.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setTitleText(String titleText) {
        mOptions.titleText = titleText;
        return this;
    }

    /**
     * The picker shows a single level of options, so there is no lower level to restore.
     */
    public OptionsPickerBuilder isRestoreItem(boolean restoreItem) {
        // restoreItem is ignored here; in the library it sets whether lower levels go back to
        // their first item when a higher level changes.
        return this;
    }

    /**
     * Selects option1 in the first level when the picker opens; option2 is for a second level,
     * which the single-level picker does not have.
     */
    public OptionsPickerBuilder setSelectOptions(int option1, int option2) {
        mOptions.option1 = option1;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int cancelColor) {
        mOptions.cancelColor = cancelColor;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int submitColor) {
        mOptions.submitColor = submitColor;
        return this;
    }

    /**
     * The size is in sp.
     */
    public OptionsPickerBuilder setContentTextSize(int textSize) {
        mOptions.textSize = textSize;
        return this;
    }

    public OptionsPickerBuilder setTextColorOut(int textColorOut) {
        mOptions.textColorOut = textColorOut;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int textColorCenter) {
        mOptions.textColorCenter = textColorCenter;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int dividerColor) {
        mOptions.dividerColor = dividerColor;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(mOptions);
    }
}
