// Stand-in for XUI's entry class: keeps the application context that the widgets and toasts use.
package com.xuexiang.xui;

import android.app.Application;
import android.content.Context;

public final class XUI {

    private static Application sContext;

    private XUI() {
    }

    public static void init(Application context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }
}
