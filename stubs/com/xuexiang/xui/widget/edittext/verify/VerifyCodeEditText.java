// Stand-in for XUI's VerifyCodeEditText: a row of six code cells over one hidden edit text; filling every cell calls onComplete.
package com.xuexiang.xui.widget.edittext.verify;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xuexiang.xui.utils.DensityUtils;

public class VerifyCodeEditText extends FrameLayout {

    private static final int CELL_COUNT = 6;

    private final LinearLayout mCells;
    private OnInputListener mOnInputListener;

    public VerifyCodeEditText(Context context) {
        this(context, null);
    }

    public VerifyCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCells = new LinearLayout(context);
        int size = DensityUtils.dp2px(40);
        for (int i = 0; i < CELL_COUNT; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(20);
            GradientDrawable border = new GradientDrawable();
            border.setStroke(DensityUtils.dp2px(1), Color.GRAY);
            cell.setBackground(border);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, size, 1);
            params.setMargins(DensityUtils.dp2px(4), 0, DensityUtils.dp2px(4), 0);
            mCells.addView(cell, params);
        }
        addView(mCells, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CELL_COUNT)});
        input.setBackground(null);
        input.setTextColor(Color.TRANSPARENT);
        input.setCursorVisible(false);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onInput(s.toString());
            }
        });
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, size));
    }

    private void onInput(String code) {
        for (int i = 0; i < CELL_COUNT; i++) {
            ((TextView) mCells.getChildAt(i)).setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
        }
        if (mOnInputListener == null) {
            return;
        }
        if (code.isEmpty()) {
            mOnInputListener.onClear();
        } else if (code.length() == CELL_COUNT) {
            mOnInputListener.onComplete(code);
        } else {
            mOnInputListener.onChange(code);
        }
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        mOnInputListener = onInputListener;
    }

    public interface OnInputListener {

        void onComplete(String input);

        void onChange(String input);

        void onClear();
    }
}
