/*
 * Shows a one-column option picker titled "选择", preselected to the TextView's current trimmed
 * text, and writes the chosen string back into that TextView.
 */
package com.privevan.yc.utils;

import android.content.Context;
import android.widget.TextView;

import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;

import java.util.List;

public class PickerTool  {

    private Context mContext;

    public PickerTool(Context context) {
        this.mContext = context;
    }

    public void showDataPicker(List<String> option, TextView mTextView) {

        // indexOf gives -1 when the text is not in the list, so Math.max falls back to the first
        // item; with "B" in [A, B], index 1 is preselected.
        int defaultOption = option.indexOf(mTextView.getText().toString().trim());

        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, (v, options1, options2, options3) -> {
            //返回的分别是三个级别的选中位置
            mTextView.setText(option.get(options1));
            return false;
        }).setTitleText("选择").isRestoreItem(true)
                .setSelectOptions(Math.max(defaultOption, 0), 0)
                .build();
        pvOptions.setPicker(option);
        pvOptions.show();
    }



}
