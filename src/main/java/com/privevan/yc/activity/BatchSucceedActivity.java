/*
 * Hosts BatchSucceedFragment as its only page through BaseActivity's getPage; the fragment reads
 * the submitted report.
 */
package com.privevan.yc.activity;

import com.privevan.yc.fragment.hous.BatchSucceedFragment;
import com.privevan.yc.core.BaseActivity;
import com.xuexiang.xpage.base.XPageFragment;

/**
 * Hosts the report success page; the extras carry the submitted report.
 */
public class BatchSucceedActivity extends BaseActivity {

    @Override
    protected Class<? extends XPageFragment> getPage() {
        return BatchSucceedFragment.class;
    }
}
