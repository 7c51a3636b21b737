// Stand-in for SmartRefreshLayout's ClassicsHeader: a header choice; the stand-in layout always
// shows its SwipeRefreshLayout spinner as the header.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.View;

/**
 * This view draws nothing, unlike SmartRefreshLayout's ClassicsHeader, which shows an arrow and
 * status text.
 */
public class ClassicsHeader extends View {

    public ClassicsHeader(Context context) {
        super(context);
    }
}
