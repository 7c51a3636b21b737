// Stand-in for XPage's TitleBar: the type of the bar a page may build in initTitleBar(); a plain
// horizontal bar.
package com.xuexiang.xpage.utils;

import android.content.Context;
import android.widget.LinearLayout;

public class TitleBar extends LinearLayout {

    public TitleBar(Context context) {
        super(context);
    }
}
