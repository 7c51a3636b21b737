// Stand-in for XUI's TitleBar: a plain bar with a left image/text, a centred title and text actions on the right.
package com.xuexiang.xui.widget.actionbar;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xuexiang.xui.utils.DensityUtils;

public class TitleBar extends FrameLayout {

    private final TextView mLeftText;
    private final TextView mTitleText;
    private final LinearLayout mActionLayout;
    private int mHeight = DensityUtils.dp2px(48);
    private int mActionTextColor;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = DensityUtils.dp2px(12);
        mLeftText = new TextView(context);
        mLeftText.setGravity(Gravity.CENTER_VERTICAL);
        mLeftText.setPadding(padding, 0, padding, 0);
        addView(mLeftText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        mTitleText = new TextView(context);
        mTitleText.setGravity(Gravity.CENTER);
        mTitleText.setSingleLine(true);
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mActionTextColor = mTitleText.getCurrentTextColor();
        mActionLayout = new LinearLayout(context);
        addView(mActionLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mHeight + getPaddingTop(), MeasureSpec.EXACTLY));
    }

    /**
     * An immersive bar lies under the status bar, so it gains the status bar's height as top padding.
     */
    public TitleBar setImmersive(boolean immersive) {
        int statusBarHeight = 0;
        if (immersive) {
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
        }
        setPadding(getPaddingLeft(), statusBarHeight, getPaddingRight(), getPaddingBottom());
        return this;
    }

    public TitleBar setTitle(CharSequence title) {
        mTitleText.setText(title);
        return this;
    }

    public TitleBar setTitleColor(int color) {
        mTitleText.setTextColor(color);
        return this;
    }

    /**
     * The size is in pixels.
     */
    public TitleBar setTitleSize(float size) {
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        return this;
    }

    public TitleBar setTypeface(Typeface typeface) {
        mTitleText.setTypeface(typeface);
        return this;
    }

    /**
     * The bar's own height in pixels, not counting the status bar padding of an immersive bar.
     */
    public TitleBar setHeight(int height) {
        mHeight = height;
        requestLayout();
        return this;
    }

    public TitleBar setLeftImageResource(int resId) {
        mLeftText.setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0);
        return this;
    }

    public TextView getLeftText() {
        return mLeftText;
    }

    public TitleBar setLeftClickListener(View.OnClickListener listener) {
        mLeftText.setOnClickListener(listener);
        return this;
    }

    public TitleBar setActionTextColor(int color) {
        mActionTextColor = color;
        for (int i = 0; i < mActionLayout.getChildCount(); i++) {
            ((TextView) mActionLayout.getChildAt(i)).setTextColor(color);
        }
        return this;
    }

    public View addAction(TextAction action) {
        int padding = DensityUtils.dp2px(12);
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, 0, padding, 0);
        view.setText(action.mText);
        view.setTextColor(mActionTextColor);
        view.setOnClickListener(action::performAction);
        mActionLayout.addView(view, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * A text button on the right side of the bar; a click calls performAction.
     */
    public abstract static class TextAction {

        private final String mText;

        public TextAction(String text) {
            mText = text;
        }

        public abstract void performAction(View view);
    }
}
