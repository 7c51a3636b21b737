/*
 * BaseActivity shows the class that getPage returns, here LoginFragment, as the whole screen.
 */
package com.privevan.yc.activity;

import com.privevan.yc.fragment.other.LoginFragment;
import com.privevan.yc.core.BaseActivity;
import com.xuexiang.xpage.base.XPageFragment;

/**
 * Sign-in screen: hosts the login page.
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected Class<? extends XPageFragment> getPage() {
        return LoginFragment.class;
    }
}
