/*
 * A one-layout page: getLayoutId picks the layout, and initViews gives the finish button its
 * single action, popToBack.
 */
package com.privevan.yc.fragment.hous;

import com.privevan.yc.R;
import com.privevan.yc.core.BaseFragment;
import com.xuexiang.xpage.annotation.Page;

/**
 * Tells the broker the report went in; 完成 closes it.
 */
@Page(name = "报备成功")
public class BatchSucceedFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_batch_succeed;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.tvFinish).setOnClickListener(v -> popToBack());
    }
}
