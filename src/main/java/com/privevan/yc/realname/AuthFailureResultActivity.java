/*
 * Shows the failed real-name verification result under a spacer sized to the status bar height,
 * with three ways out. The back arrow and the primary button only close this screen. The second
 * button also posts the "realname_success" event, which the input screen subscribes to and answers
 * by finishing itself, so that path ends the whole flow.
 */
package com.privevan.yc.realname;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.privevan.yc.R;
import com.privevan.yc.core.BaseActivity;
import com.privevan.yc.utils.NavigationBarUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

import org.greenrobot.eventbus.EventBus;

public class AuthFailureResultActivity extends BaseActivity {
    @BindView(R.id.viewHeight)
    View viewHeight;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.sbButton)
    SuperButton sbButton;
    @BindView(R.id.sbOut)
    SuperButton sbOut;

    @Override
    protected int getLayoutId() {
        return R.layout.authfailureresultactivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sizes the top spacer to the status bar height so the header below it clears the bar.
        int navigationBarHeight = NavigationBarUtil.getStatusBarHeight(getApplicationContext());
        ViewGroup.LayoutParams layoutParams = viewHeight.getLayoutParams();
        layoutParams.height = navigationBarHeight;
        viewHeight.setLayoutParams(layoutParams);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        sbOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting before finishing closes the input screen too, so the user leaves the
                // flow instead of returning to the form.
                EventBus.getDefault().post("realname_success");
                finish();
            }
        });

        sbButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
