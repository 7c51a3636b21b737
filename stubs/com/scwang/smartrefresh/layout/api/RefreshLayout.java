// Stand-in for SmartRefreshLayout's RefreshLayout: what refresh and load-more listeners get back.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

public interface RefreshLayout {

    void finishRefresh();

    void finishLoadMore();

    ViewGroup getLayout();
}
