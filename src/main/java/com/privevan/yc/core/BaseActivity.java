package com.privevan.yc.core;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.base.XPageFragment;
import com.xuexiang.xui.utils.StatusBarUtils;

/**
 * Base of the app's activities: a page container (openPage) that sets the layout of
 * getLayoutId(), when there is one, and binds its views before the subclass uses them, or opens
 * the page of getPage().
 */
public class BaseActivity extends XPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBarStyle();
        // Activities that only host a page keep the content view for it.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
        }
        // After a restore the fragment manager brings the page back itself.
        if (getPage() != null && savedInstanceState == null) {
            openPage(getPage(), getIntent().getExtras());
        }
    }

    /**
     * The page an activity that only hosts one opens, with its intent extras as the page's
     * arguments; none by default.
     */
    protected Class<? extends XPageFragment> getPage() {
        return null;
    }

    /**
     * The activity's layout; none by default.
     */
    protected int getLayoutId() {
        return 0;
    }

    /**
     * Whether the page may be closed by sliding it away; the host here has no slide gesture.
     */
    protected boolean isSupportSlideBack() {
        return true;
    }

    protected void initStatusBarStyle() {
        StatusBarUtils.initStatusBarStyle(this, true);
    }
}
