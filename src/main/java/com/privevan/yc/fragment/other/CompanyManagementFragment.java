/*
 * Menu page with a transparent title bar and two rows: the company row opens CompanyInfoFragment
 * and the store row opens CompanyStoreListFragment.
 */
package com.privevan.yc.fragment.other;

import android.graphics.Color;
import android.view.View;

import butterknife.OnClick;

import com.privevan.yc.R;
import com.privevan.yc.core.BaseFragment;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

@Page(name = "公司管理")
public class CompanyManagementFragment extends BaseFragment {
    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar = super.initTitle().setImmersive(true);
        titleBar.setBackgroundColor(Color.TRANSPARENT);
        titleBar.setTitle("公司管理");
        // Unlike the other pages, this title colour comes from the app_text_color resource, not a
        // literal.
        titleBar.setTitleColor(getResources().getColor(R.color.app_text_color));
        titleBar.setTitleSize(DensityUtils.sp2px(17));

        titleBar.setHeight(DensityUtils.dp2px(40));
        titleBar.setLeftImageResource(R.mipmap.black_back);
        return titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_companymanag_layout;
    }

    @Override
    protected void initViews() {
    }

    @SingleClick
    @OnClick({R.id.ll_company, R.id.ll_store})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_company:
                openNewPage(CompanyInfoFragment.class);

                break;
            case R.id.ll_store:
                openNewPage(CompanyStoreListFragment.class);

                break;
        }
    }
}
