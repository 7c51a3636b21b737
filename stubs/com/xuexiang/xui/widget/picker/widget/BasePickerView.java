// Stand-in for XUI's BasePickerView: a bottom dialog with cancel, title and submit over a row of wheels.
package com.xuexiang.xui.widget.picker.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.picker.widget.adapter.ArrayWheelAdapter;
import com.xuexiang.xui.widget.picker.widget.configure.PickerOptions;
import com.xuexiang.xui.widget.picker.wheelview.WheelView;

import java.util.List;

public abstract class BasePickerView {

    protected final PickerOptions mOptions;
    protected final LinearLayout mWheels;
    private final Dialog mDialog;

    protected BasePickerView(PickerOptions options) {
        mOptions = options;
        Context context = options.context;
        int padding = DensityUtils.dp2px(16);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setTextColor(options.cancelColor);
        cancel.setPadding(padding, padding, padding, padding);
        cancel.setOnClickListener(v -> dismiss());
        TextView title = new TextView(context);
        title.setText(options.titleText);
        title.setGravity(Gravity.CENTER);
        TextView submit = new TextView(context);
        submit.setText("确定");
        submit.setTextColor(options.submitColor);
        submit.setPadding(padding, padding, padding, padding);
        submit.setOnClickListener(this::onSubmit);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.addView(cancel);
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        header.addView(submit);
        mWheels = new LinearLayout(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.addView(header);
        content.addView(mWheels);
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(content);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Adds a wheel over the items, drawn with the options' colours, size and spacing.
     */
    protected WheelView addWheel(List<?> items, boolean cyclic) {
        WheelView wheel = new WheelView(mOptions.context);
        wheel.setAdapter(new ArrayWheelAdapter<>(items));
        wheel.setCyclic(cyclic);
        wheel.setTextColorCenter(mOptions.textColorCenter);
        wheel.setTextColorOut(mOptions.textColorOut);
        wheel.setDividerColor(mOptions.dividerColor);
        wheel.setTextSize(mOptions.textSize);
        wheel.setLineSpacingMultiplier(mOptions.lineSpacingMultiplier);
        mWheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    protected abstract void onSubmit(View view);

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
