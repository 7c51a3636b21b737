/*
 * Hosts PositionSeeFragment as its only page; BaseActivity shows the class that getPage returns.
 */
package com.privevan.yc.activity;

import com.privevan.yc.fragment.news.PositionSeeFragment;
import com.privevan.yc.core.BaseActivity;
import com.xuexiang.xpage.base.XPageFragment;

/**
 * Hosts the located-viewing page of a report.
 */
public class PositionSeeActivity extends BaseActivity {

    @Override
    protected Class<? extends XPageFragment> getPage() {
        return PositionSeeFragment.class;
    }
}
