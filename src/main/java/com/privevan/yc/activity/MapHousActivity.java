/*
 * Hosts MapHomeFragment as its only page; BaseActivity shows the class that getPage returns.
 */
package com.privevan.yc.activity;

import com.privevan.yc.map.MapHomeFragment;
import com.privevan.yc.core.BaseActivity;
import com.xuexiang.xpage.base.XPageFragment;

/**
 * Hosts the building map (home shortcut 楼盘地图).
 */
public class MapHousActivity extends BaseActivity {

    @Override
    protected Class<? extends XPageFragment> getPage() {
        return MapHomeFragment.class;
    }
}
