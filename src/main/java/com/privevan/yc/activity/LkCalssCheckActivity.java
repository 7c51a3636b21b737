/*
 * Hosts LkClassCheckListFragment as its only page; BaseActivity shows the class that getPage
 * returns.
 */
package com.privevan.yc.activity;

import com.privevan.yc.fragment.hous.LkClassCheckListFragment;
import com.privevan.yc.core.BaseActivity;
import com.xuexiang.xpage.base.XPageFragment;

/**
 * Hosts the customer picker of a report row.
 */
public class LkCalssCheckActivity extends BaseActivity {

    @Override
    protected Class<? extends XPageFragment> getPage() {
        return LkClassCheckListFragment.class;
    }
}
