/*
 * Shows the fragment_service_protocol layout as an XPage page registered under the name given in
 * @Page.
 */
package com.privevan.yc.fragment.other;

import android.widget.TextView;

import butterknife.BindView;

import com.privevan.yc.R;
import com.privevan.yc.core.BaseFragment;
import com.xuexiang.xpage.annotation.Page;

/**
 * The service agreement page: its text in a scrolling view.
 */
@Page(name = "服务协议")
public class ServiceProtocolFragment extends BaseFragment {
    /**
     * ButterKnife fills this from tv_protocol_text once the views are bound; it is null before
     * that.
     */
    @BindView(R.id.tv_protocol_text)
    TextView tvProtocolText;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service_protocol;
    }

    @Override
    protected void initViews() {
    }
}
