/*
 * Caps the height of a FrameLayout at a limit worked out once, when the view is built. The limit
 * is the screen height times a ratio (0.6 unless the attribute sets it), lowered further when a
 * smaller explicit dimension attribute is given. onMeasure shrinks only the size of the incoming
 * height spec to that limit and keeps its mode before handing it to FrameLayout. loadAttributes
 * has to run before limitMaxHeight, because limitMaxHeight reads both fields.
 */
package com.quavetia.frame.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.quavetia.frame.R;

/**
 * class info: 根据最大高度限制显示的布局
 */

public class SnMaxFramentLayout extends FrameLayout {

    /**
     * Fraction of the screen height used as the upper bound, used both alone and to clamp an
     * explicit maxHeight.
     */
    private float heightRatio = 0.6f;
    /**
     * Zero or less means no explicit limit was given; after limitMaxHeight it holds the final
     * limit in pixels.
     */
    private float maxHeight = 0;

    /**
     * Without attributes, only the screen ratio sets the limit.
     */
    public SnMaxFramentLayout(Context context) {
        super(context);
        limitMaxHeight();
    }

    public SnMaxFramentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
        limitMaxHeight();
    }

    public SnMaxFramentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
        limitMaxHeight();
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.SnMaxFramentLayout);
        final int N = mTypedArray.getIndexCount();
        for (int i = 0; i < N; i++) {
            int attr = mTypedArray.getIndex(i);
            if (attr == R.styleable.SnMaxFramentLayout_mhv_HeightRatio) {
                heightRatio = mTypedArray.getFloat(attr, 0.6f);
            } else if (attr == R.styleable.SnMaxFramentLayout_max_HeightDimen) {
                maxHeight = mTypedArray.getDimension(attr, 0);
            }
        }
        mTypedArray.recycle();
    }

    private void limitMaxHeight() {
        if (maxHeight <= 0) {
            // With no explicit limit, the ratio alone decides: a 2000px screen at 0.6 gives
            // 1200px.
            maxHeight = getScreenHeight(getContext()) * heightRatio;
        } else {
            // An explicit value can only lower the limit: on a 2000px screen at 0.6, 1500px
            // becomes 1200px, while 800px stays 800px.
            maxHeight = Math.min(maxHeight, getScreenHeight(getContext()) * heightRatio);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The limit is applied in all three modes in the same way, so a parent's exact or at-most
        // size above the limit is cut down to it.
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (heightMode == MeasureSpec.EXACTLY) {
            if (heightSize > maxHeight) {
                heightSize = (int) maxHeight;
            }
        }

        if (heightMode == View.MeasureSpec.UNSPECIFIED) {
            if (heightSize > maxHeight) {
                heightSize = (int) maxHeight;
            }
        }

        if (heightMode == View.MeasureSpec.AT_MOST) {
            if (heightSize > maxHeight) {
                heightSize = (int) maxHeight;
            }
        }
        // The mode is passed on unchanged, so only the size shrinks.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightSize, heightMode));
    }

    private static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Height of the default display in pixels, read on each call.
        return wm.getDefaultDisplay().getHeight();
    }

}
