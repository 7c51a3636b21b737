/*
 * Converts dp and sp to whole pixels with the display metrics; adding 0.5 before the cast rounds
 * positive results, so 3 dp at density 1.5 is 4.5 and becomes 5.
 */
package com.quavetia.frame.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * 尺寸单位换算
 */
public class UnitsUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
