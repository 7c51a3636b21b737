/*
 * Hosts ProjectClassCheckListFragment as its only page; BaseActivity shows the class that getPage
 * returns.
 */
package com.privevan.yc.activity;

import com.privevan.yc.fragment.hous.ProjectClassCheckListFragment;
import com.privevan.yc.core.BaseActivity;
import com.xuexiang.xpage.base.XPageFragment;

/**
 * Hosts the report target picker of a project.
 */
public class ProjectCalssCheckActivity extends BaseActivity {

    @Override
    protected Class<? extends XPageFragment> getPage() {
        return ProjectClassCheckListFragment.class;
    }
}
