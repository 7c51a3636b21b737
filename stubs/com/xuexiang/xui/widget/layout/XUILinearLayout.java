// Stand-in for XUI's XUILinearLayout: a linear layout that can square the corners of one side of its rounded shape background.
package com.xuexiang.xui.widget.layout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Ignores the library's radius, border and shadow attributes; only setHideRadiusSide acts here,
 * and only on a shape background.
 */
public class XUILinearLayout extends LinearLayout {

    private static final int HIDE_RADIUS_SIDE_TOP = 1;
    private static final int HIDE_RADIUS_SIDE_RIGHT = 2;
    private static final int HIDE_RADIUS_SIDE_BOTTOM = 3;
    private static final int HIDE_RADIUS_SIDE_LEFT = 4;

    private float mRadius = -1;

    public XUILinearLayout(Context context) {
        super(context);
    }

    public XUILinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The corners on the given side lose the radius of the shape background; a background that is
     * not a shape has no corners to change.
     */
    public void setHideRadiusSide(int hideRadiusSide) {
        if (!(getBackground() instanceof GradientDrawable)) {
            return;
        }
        GradientDrawable shape = (GradientDrawable) getBackground().mutate();
        if (mRadius < 0) {
            mRadius = shape.getCornerRadius();
        }
        float topLeft = hideRadiusSide == HIDE_RADIUS_SIDE_TOP || hideRadiusSide == HIDE_RADIUS_SIDE_LEFT ? 0 : mRadius;
        float topRight = hideRadiusSide == HIDE_RADIUS_SIDE_TOP || hideRadiusSide == HIDE_RADIUS_SIDE_RIGHT ? 0 : mRadius;
        float bottomRight = hideRadiusSide == HIDE_RADIUS_SIDE_BOTTOM || hideRadiusSide == HIDE_RADIUS_SIDE_RIGHT ? 0 : mRadius;
        float bottomLeft = hideRadiusSide == HIDE_RADIUS_SIDE_BOTTOM || hideRadiusSide == HIDE_RADIUS_SIDE_LEFT ? 0 : mRadius;
        shape.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
    }
}
