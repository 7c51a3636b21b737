/*
 * Maps a CustomListBean2 to the four table columns. The array order is the column order, so
 * swapping two getters here swaps those columns on screen.
 */
package com.privevan.yc.fragment.hous.adapter;

import com.privevan.yc.fragment.hous.bean.CustomListBean2;

import java.util.List;

/**
 * Viewing statistics table rows: region, viewings, second viewings and the second-viewing rate,
 * shown as the server sends them.
 */
public class CustomerListAdapter2 extends CountRowAdapter<CustomListBean2> {

    public CustomerListAdapter2(List<CustomListBean2> list) {
        super(list);
    }

    @Override
    protected String[] getCells(CustomListBean2 bean) {
        return new String[]{bean.getRegion(), bean.getLookCount(), bean.getTake2LookCount(), bean.getTake2LookRate()};
    }
}
