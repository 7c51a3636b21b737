/*
 * Hosts VLookHousFragment as its only page; BaseActivity shows the class that getPage returns.
 */
package com.privevan.yc.activity;

import com.privevan.yc.fragment.hous.VLookHousFragment;
import com.privevan.yc.core.BaseActivity;
import com.xuexiang.xpage.base.XPageFragment;

/**
 * Hosts the customer entry page (home shortcut 录客).
 */
public class VLookHousActivity extends BaseActivity {

    @Override
    protected Class<? extends XPageFragment> getPage() {
        return VLookHousFragment.class;
    }
}
