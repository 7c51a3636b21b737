/*
 * Shows the successful real-name verification result under a spacer sized to the status bar
 * height. The back arrow, the button and the hardware back key each post the "realname_success"
 * event before finishing. The input screen subscribes to that event and closes as well, so the
 * user lands past the whole verification flow.
 */
package com.privevan.yc.realname;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.privevan.yc.R;
import com.privevan.yc.core.BaseActivity;
import com.privevan.yc.utils.NavigationBarUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

import org.greenrobot.eventbus.EventBus;

public class AuthSuccessResultActivity extends BaseActivity {
    @BindView(R.id.viewHeight)
    View viewHeight;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.sbButton)
    SuperButton sbButton;

    @Override
    protected int getLayoutId() {
        return R.layout.authsuccessresultactivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // As on the failure screen, the spacer's height becomes the status bar height so the
        // header clears the bar.
        int navigationBarHeight = NavigationBarUtil.getStatusBarHeight(getApplicationContext());
        ViewGroup.LayoutParams layoutParams = viewHeight.getLayoutParams();
        layoutParams.height = navigationBarHeight;
        viewHeight.setLayoutParams(layoutParams);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post("realname_success");
                finish();
            }
        });

        sbButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post("realname_success");
                finish();
            }
        });

    }

    //返回键的点击事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks the key as handled, so the default back handling, which would only
        // finish this screen, is skipped in favour of the event-plus-finish path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post("realname_success");
            finish();
            return true;
        }
        // Only back is consumed here; other keys go to the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
