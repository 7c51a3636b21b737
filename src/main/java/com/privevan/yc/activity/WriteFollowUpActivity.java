/*
 * Hosts WriteFollowUpFragment and passes along all extras of the launching intent. Opening the
 * page is annotated to require storage and audio-recording permissions, and the page supports
 * slide-back.
 */
package com.privevan.yc.activity;

import android.Manifest;
import android.os.Bundle;

import com.privevan.yc.core.BaseActivity;
import com.privevan.yc.fragment.news.WriteFollowUpFragment;
import com.xuexiang.xaop.annotation.Permission;
import com.xuexiang.xui.utils.StatusBarUtils;

public class WriteFollowUpActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openWriteFollowUpPage();
    }

    /**
     * The method body runs through the permission aspect, which requests these three permissions
     * before the page opens.
     */
    @Permission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO})
    private void openWriteFollowUpPage() {
        openPage(WriteFollowUpFragment.class, getIntent().getExtras());
    }
    @Override
    protected boolean isSupportSlideBack() {
        return true;
    }
    @Override
    protected void initStatusBarStyle() {
        StatusBarUtils.initStatusBarStyle(this, false);
    }
}
