/*
 * Hosts TradingRecordFragment as its only page; BaseActivity shows the class that getPage returns.
 */
package com.privevan.yc.activity;

import com.privevan.yc.fragment.news.TradingRecordFragment;
import com.privevan.yc.core.BaseActivity;
import com.xuexiang.xpage.base.XPageFragment;

/**
 * Hosts the deal entry page of a report.
 */
public class TradingRecordActivity extends BaseActivity {

    @Override
    protected Class<? extends XPageFragment> getPage() {
        return TradingRecordFragment.class;
    }
}
