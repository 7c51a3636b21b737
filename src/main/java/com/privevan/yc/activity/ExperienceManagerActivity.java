/*
 * Hosts ExperManagerFragment as its only page; BaseActivity shows the class that getPage returns.
 */
package com.privevan.yc.activity;

import com.privevan.yc.fragment.hous.ExperManagerFragment;
import com.privevan.yc.core.BaseActivity;
import com.xuexiang.xpage.base.XPageFragment;

/**
 * Hosts the business statistics page (home shortcut 经营管理).
 */
public class ExperienceManagerActivity extends BaseActivity {

    @Override
    protected Class<? extends XPageFragment> getPage() {
        return ExperManagerFragment.class;
    }
}
