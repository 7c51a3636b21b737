// Stand-in for XUI's SuperButton: a plain button whose shape fill colour can be changed.
package com.xuexiang.xui.widget.textview.supertextview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class SuperButton extends AppCompatButton {

    public SuperButton(Context context) {
        super(context);
    }

    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Fills the button's shape background with the colour, keeping its corners; any other
     * background is replaced by a plain shape.
     */
    public SuperButton setShapeSolidColor(int color) {
        // Applies the colour at once; XUI's SuperButton only applies it when setUseShape() is
        // called.
        Drawable background = getBackground();
        GradientDrawable shape = background instanceof GradientDrawable ? (GradientDrawable) background.mutate() : new GradientDrawable();
        shape.setColor(color);
        setBackground(shape);
        return this;
    }
}
