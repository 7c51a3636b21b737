/*
 * An EditText that, while it is empty, draws a search icon and a hint string as one group centred
 * across the field, on top of its normal drawing. Icon size, fallback hint, hint colour and hint
 * size are read from attributes once in the constructor into a separate Paint. The icon is loaded
 * when the view is attached and dropped when it is detached, so it shows only while the view is
 * attached.
 */
package com.quavetia.frame.widget.edit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

import com.quavetia.frame.R;

/**
 * class info:默认搜索框
 */

public class SearchView extends EditText {

    private Drawable mDrawable;
    private Paint paint;
    /**
     * Width and height of the square icon, in pixels; it also sets the horizontal offset of the
     * hint.
     */
    private float imageWidth = 0;
    private float textSize = 0;
    private int textColor = 0xFF000000;
    private String hintText = "输入搜索内容";

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SearchView);
        float density = context.getResources().getDisplayMetrics().density;
        // Defaults to about 18dp converted to pixels.
        imageWidth = array.getDimension(R.styleable.SearchView_imagewidth, 18 * density + .5f);
        // Replaces the field default when the attribute is given; drawing uses it when the field
        // has no hint of its own.
        if (array.hasValue(R.styleable.SearchView_hintText)) {
            hintText = array.getString(R.styleable.SearchView_hintText);
        }
        textColor = array.getColor(R.styleable.SearchView_textColor, 0xFF848484);
        // Defaults to about 14dp in pixels. It applies only to this Paint, not to the text the
        // EditText draws itself.
        textSize = array.getDimension(R.styleable.SearchView_textSize, 14 * density + .5f);

        array.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The centred hint is drawn on top of whatever the EditText itself paints.
        if (getText().toString().length() == 0) {
            // A hint set on the view takes priority over the attribute or built-in fallback.
            String hint = getHint() != null ? getHint().toString() : hintText;
            float textWidth = paint.measureText(hint);
            float textHeight = getFontLeading(paint);
            float textMarginX = 8;
            // Example: width 400 and hint width 100 give 200 - 50 - 60 = 90px from the left edge
            // for the icon.
            float leftMargin = getWidth() / 2 - textWidth / 2 - 60;// 图标(左)+文字(中)整体据左边距
            // Centres the icon vertically: a 100px view with an 18px icon gives a top offset of
            // 41.
            float topMargin = (getHeight() - imageWidth) / 2;

            canvas.save();
            // The offset includes the scroll position, so the group stays in place when the text
            // scrolls.
            canvas.translate(getScrollX() + leftMargin, getScrollY() + topMargin);

            // 绘制图标
            if (mDrawable != null) {
                mDrawable.draw(canvas);
            }
            // 绘制提示
            canvas.drawText(hint, getScrollX() + imageWidth + textMarginX,
                    getScrollY() + (getHeight() - (getHeight() - textHeight) / 2) - paint
                            .getFontMetrics().bottom - topMargin, paint);

            canvas.restore();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The icon is loaded only once while attached. Any failure leaves it null, and then only
        // the hint text is drawn.
        if (mDrawable == null) {
            try {
                mDrawable = getContext().getResources().getDrawable(R.mipmap.ddx_search_icon);
                mDrawable.setBounds(0, 0, (int) imageWidth, (int) imageWidth);
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mDrawable != null) {
            // Clearing the callback and the field means the next attach loads the icon again.
            mDrawable.setCallback(null);
            mDrawable = null;
        }
        super.onDetachedFromWindow();
    }

    // 测量字体
    public float getFontLeading(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Full line height from top to bottom, used for vertical centring of the hint.
        return fm.bottom - fm.top;
    }
}
