/*
 * Draws a thin progress line in two colours with the percentage text between them, the text
 * sliding right as progress grows. setProgress stores the value and invalidates; onDraw derives
 * every position from the view width, the text width and a 4 dp gap on each side of the text.
 */
package com.quavetia.frame.utils.appup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.quavetia.frame.utils.UnitsUtils;

/**
 * 带百分比数字的横向进度条：已完成段、数字、未完成段
 */
public class NumberProgressBar extends View {
    private static final int MAX = 100;
    private int progress;
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        reachedPaint.setColor(0xFF3F7CFF);
        unreachedPaint.setColor(0xFFCCCCCC);
        textPaint.setColor(0xFF3F7CFF);
        textPaint.setTextSize(UnitsUtils.sp2px(context, 12));
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the text's line height plus vertical padding; width takes whatever the parent
        // offers.
        int height = (int) (textPaint.descent() - textPaint.ascent()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        float textWidth = textPaint.measureText(text);
        float gap = UnitsUtils.dp2px(getContext(), 4);
        float barHeight = UnitsUtils.dp2px(getContext(), 2);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // The reached part covers progress percent of the width left after the text and both gaps.
        // Example: width 300, no padding, text 30, gaps 8, progress 50: (300 - 30 - 16) × 50 / 100
        // = 127, the text starts at 135 and the unreached part at 173.
        float reachedEnd = left + (right - left - textWidth - gap * 2) * progress / MAX;
        canvas.drawRect(left, centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2, reachedPaint);
        // ascent is negative, so subtracting half of descent + ascent centres the text's height on
        // centerY.
        canvas.drawText(text, reachedEnd + gap, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        float unreachedStart = reachedEnd + gap * 2 + textWidth;
        // Skipped once text and gaps reach the right edge; at 100 the start equals right exactly.
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, centerY - barHeight / 2, right, centerY + barHeight / 2, unreachedPaint);
        }
    }
}
