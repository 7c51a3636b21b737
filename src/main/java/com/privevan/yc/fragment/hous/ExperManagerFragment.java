/*
 * Management menu page with two entries, each of which opens its own statistics page.
 */
package com.privevan.yc.fragment.hous;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.privevan.yc.R;
import com.privevan.yc.core.BaseFragment;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

@Page(name = "经营管理")
public class ExperManagerFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.expmana_kymanager)
    TextView kymanager;
    @BindView(R.id.expmana_management)
    TextView management;


    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar = super.initTitle().setImmersive(true);
        titleBar.setBackgroundColor(Color.WHITE);
        // The title text is left empty, so only the white bar and the back icon show.
        titleBar.setTitle("");
        titleBar.setHeight(DensityUtils.dp2px(40));
        titleBar.setLeftImageResource(R.mipmap.black_back);

        return titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_expmanager_layout;
    }

    @Override
    protected void initViews() {
        // The fragment handles both clicks itself, and onClick routes them by view id.
        kymanager.setOnClickListener(this);
        management.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.expmana_kymanager:
                // Opens the customer statistics page; the other entry opens
                // BandLookManagerFragment.
                openNewPage(CustomerManagerFragment.class);
                break;
            case R.id.expmana_management:
                openNewPage(BandLookManagerFragment.class);
                break;
        }
    }
}
