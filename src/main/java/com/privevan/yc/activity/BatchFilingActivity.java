/*
 * Hosts BatchFilingFragment: BaseActivity shows whichever XPageFragment class getPage returns as
 * this activity's page.
 */
package com.privevan.yc.activity;

import com.privevan.yc.fragment.hous.BatchFilingFragment;
import com.privevan.yc.core.BaseActivity;
import com.xuexiang.xpage.base.XPageFragment;

/**
 * Hosts the new batch report page (home shortcut 报备).
 */
public class BatchFilingActivity extends BaseActivity {

    @Override
    protected Class<? extends XPageFragment> getPage() {
        return BatchFilingFragment.class;
    }
}
