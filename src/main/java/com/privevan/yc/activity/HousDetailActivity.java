/*
 * Hosts HousDetailFragment as its only page; BaseActivity shows the class that getPage returns.
 */
package com.privevan.yc.activity;

import com.privevan.yc.fragment.hous.HousDetailFragment;
import com.privevan.yc.core.BaseActivity;
import com.xuexiang.xpage.base.XPageFragment;

/**
 * Hosts a building's detail page; the extras carry its "id".
 */
public class HousDetailActivity extends BaseActivity {

    @Override
    protected Class<? extends XPageFragment> getPage() {
        return HousDetailFragment.class;
    }
}
