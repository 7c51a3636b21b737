/*
 * ImageView subclass adding nothing, with all three constructors passed through so it works from
 * layout XML and from code.
 */
package com.quavetia.frame.widget.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 库中展示图片的ImageView
 */
public class SnImageView extends ImageView {

    public SnImageView(Context context) {
        super(context);
    }

    public SnImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SnImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
