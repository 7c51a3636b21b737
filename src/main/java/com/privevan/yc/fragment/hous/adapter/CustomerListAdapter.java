/*
 * Fills the four columns of CountRowAdapter from a CustomListBean. The array order is the column
 * order, so reordering the getters here moves the columns on screen.
 */
package com.privevan.yc.fragment.hous.adapter;

import com.privevan.yc.fragment.hous.bean.CustomListBean;

import java.util.List;

/**
 * Customer statistics table rows: region, new customers, and the first-viewing rates within 3 and
 * 7 days, shown as the server sends them.
 */
public class CustomerListAdapter extends CountRowAdapter<CustomListBean> {

    public CustomerListAdapter(List<CustomListBean> list) {
        super(list);
    }

    @Override
    protected String[] getCells(CustomListBean bean) {
        return new String[]{bean.getRegion(), bean.getUpCustomerCount(), bean.getFirstLook3Rate(), bean.getFirstLook7Rate()};
    }
}
