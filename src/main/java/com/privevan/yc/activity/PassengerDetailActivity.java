/*
 * Hosts PassengerDetailFragment as its only page; BaseActivity shows the class that getPage
 * returns, passing the extras.
 */
package com.privevan.yc.activity;

import com.privevan.yc.fragment.news.PassengerDetailFragment;
import com.privevan.yc.core.BaseActivity;
import com.xuexiang.xpage.base.XPageFragment;

/**
 * Hosts a customer's detail page; the extras carry its id.
 */
public class PassengerDetailActivity extends BaseActivity {

    @Override
    protected Class<? extends XPageFragment> getPage() {
        return PassengerDetailFragment.class;
    }
}
