package com.privevan.yc.activity;

import com.privevan.yc.core.BaseActivity;

/**
 * The commission confirmation screen (home shortcut 确认佣金); the app holds no page for it, so it
 * shows an empty screen.
 */
public class ConfirmationCommissionActivity extends BaseActivity {
}
