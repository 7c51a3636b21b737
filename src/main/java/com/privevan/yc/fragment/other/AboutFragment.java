/*
 * Shows the about page: a styled title bar, a fixed version label and two rows. Each row opens
 * UserAgreementWebViewActivity with a different agreement address in the "url" extra.
 */
package com.privevan.yc.fragment.other;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.privevan.yc.R;
import com.privevan.yc.activity.UserAgreementWebViewActivity;
import com.privevan.yc.core.BaseFragment;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

@Page(name = "关于我们")
public class AboutFragment extends BaseFragment {
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.rePrivacy)
    RelativeLayout rePrivacy;
    @BindView(R.id.reUser)
    RelativeLayout reUser;
    /**
     * Both click listeners share this field; each click overwrites it with a fresh Intent before
     * starting the activity, so nothing from an earlier click carries over.
     */
    private Intent intent;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about;
    }

    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar = super.initTitle().setImmersive(true);
        titleBar.setBackgroundColor(getResources().getColor(R.color.white));
        titleBar.setTitle("关于我们");
        titleBar.setTitleColor(0xFF2C2C2C);
        // Title size and height are given in sp and dp and converted to pixels for the current
        // screen; for example, 40 dp at a density of 3 gives 120 px.
        titleBar.setTitleSize(DensityUtils.sp2px(17));
        titleBar.setHeight(DensityUtils.dp2px(40));
        titleBar.setLeftImageResource(R.mipmap.black_back);
        return titleBar;
    }


    @Override
    protected void initViews() {
        // The version text is a fixed string and is not read from the installed package.
        tvVersion.setText("版本：1.0.0");
        reUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getAttachContext(), UserAgreementWebViewActivity.class);
                intent.putExtra("url","http://qa.admin.example/#/agreement-user");
                startActivity(intent);
            }
        });
        rePrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getAttachContext(), UserAgreementWebViewActivity.class);
                intent.putExtra("url","http://qa.admin.example/#/agreement-privacy");
                startActivity(intent);
            }
        });
    }
}
