/*
 * Forwards the caller's buildingId and projectName extras into a new bundle and opens
 * ReportFragment with it, so the fragment reads them as its page arguments; slide-back is turned
 * off for this host.
 */
package com.privevan.yc.activity;

import android.content.Intent;
import android.os.Bundle;

import com.privevan.yc.core.BaseActivity;
import com.privevan.yc.fragment.hous.ReportFragment;

public class ReportActivity extends BaseActivity {


    @Override
    protected boolean isSupportSlideBack() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String buildingId = intent.getStringExtra("buildingId");//楼栋
        String projectName = intent.getStringExtra("projectName");
        Bundle bundle = new Bundle();
        bundle.putString("buildingId", buildingId);
        bundle.putString("projectName", projectName);
        openPage(ReportFragment.class, bundle);
    }
}
