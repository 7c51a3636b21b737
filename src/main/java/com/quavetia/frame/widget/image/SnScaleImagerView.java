/*
 * An image view whose height follows a width-to-height ratio set in XML. All constructors reach
 * initAttrs, which stores the scale_width and scale_height attributes as pixel sizes; onMeasure
 * then keeps the width it is offered and derives the height from that ratio, or measures normally
 * when no scale width was given.
 */
package com.quavetia.frame.widget.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.quavetia.frame.R;

/**
 * <p>
 * Desc: xml布局按比例显示的imageview,ratio(w:h)
 */

public class SnScaleImagerView extends AppCompatImageView {
    /**
     * -1 marks an attribute that was not set in XML.
     */
    private int scaleHeight = -1;
    private int scaleWidth = -1;

    public SnScaleImagerView(Context context) {
        this(context, null);
    }

    public SnScaleImagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SnScaleImagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attr) {
        TypedArray ta = context.obtainStyledAttributes(attr, R.styleable.SnScaleImagerView, 0, 0);
        int indexCount = ta.getIndexCount();
        for (int index = 0; index < indexCount; index++) {
            int item = ta.getIndex(index);
            if (item == R.styleable.SnScaleImagerView_scale_width) {
                // Both values go through dimension conversion, but only their ratio is used, so 16
                // and 9 give the same shape in any unit.
                scaleWidth = ta.getDimensionPixelSize(item, scaleWidth);
            } else if (item == R.styleable.SnScaleImagerView_scale_height) {
                scaleHeight = ta.getDimensionPixelSize(item, scaleHeight);
            }
        }
        // The TypedArray goes back to the pool here and must not be read afterwards.
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (scaleWidth != -1) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The width comes from the spec whatever its mode. For width 1080 with a 16:9 ratio,
            // 1080 * 9 / 16 = 607.5, which ceil rounds up to 608.
            setMeasuredDimension(width, (int) Math.ceil((width * (float) scaleHeight) / scaleWidth));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

}
