// Stand-in for XUI's XUIRelativeLayout: a plain relative layout.
package com.xuexiang.xui.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Ignores the library's radius, border and shadow attributes.
 */
public class XUIRelativeLayout extends RelativeLayout {

    public XUIRelativeLayout(Context context) {
        super(context);
    }

    public XUIRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
