/*
 * Labels each dictionary item with its dictLabel and marks it by its check flag, using the grid
 * layout with cell colouring.
 */
package com.privevan.yc.fragment.hous.adapter;

import com.privevan.yc.R;
import com.privevan.yc.core.http.entity.DictBean;

/**
 * Grid cells of dictionary options (price ranges), filled through setData; checked cells are shown
 * in the picked colours. Clicks report the cell position.
 */
public class HomePriceAdapter extends CheckTextAdapter<DictBean.DictItemsBean> {

    public HomePriceAdapter() {
        // true turns on cell mode, so a checked option changes its background as well as its text
        // colour. There is no list until setData is called.
        super(R.layout.adapter_check_grid_item, true);
    }

    @Override
    protected String getName(DictBean.DictItemsBean bean) {
        return bean.getDictLabel();
    }

    @Override
    protected boolean isCheck(DictBean.DictItemsBean bean) {
        return bean.isCheck();
    }
}
