/*
 * Shows filter options as label rows through CheckTextAdapter, never highlighting any of them; row
 * clicks report the position.
 */
package com.privevan.yc.adapter;

import com.privevan.yc.R;
import com.privevan.yc.adapter.entity.CustomerSelectBean;
import com.privevan.yc.fragment.hous.adapter.CheckTextAdapter;

import java.util.List;

/**
 * Rows of the customer filter popups (will, status, sort): one label each, never checked, so in
 * the normal colour. Clicks report the row position.
 */
public class SimpleCustomerAdapter extends CheckTextAdapter<CustomerSelectBean> {

    public SimpleCustomerAdapter(List<CustomerSelectBean> list) {
        super(list, R.layout.adapter_check_text_item, false);
    }

    @Override
    protected String getName(CustomerSelectBean bean) {
        return bean.getName();
    }

    @Override
    protected boolean isCheck(CustomerSelectBean bean) {
        // Always false, so no row is ever drawn checked, whatever state the caller keeps.
        return false;
    }
}
