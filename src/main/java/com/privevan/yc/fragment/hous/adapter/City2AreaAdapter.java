/*
 * Maps an area bean to its extName and its check flag for CheckTextAdapter. Everything else comes
 * from the base classes, including showing an empty column before setData is called.
 */
package com.privevan.yc.fragment.hous.adapter;

import com.privevan.yc.R;
import com.privevan.yc.fragment.hous.bean.HomeAddressSelectBean;

/**
 * Area column of the region pickers, filled through setData whenever the city changes; the checked
 * area is shown in the picked colour. Clicks report the row position.
 */
public class City2AreaAdapter extends CheckTextAdapter<HomeAddressSelectBean.CityBean.AreaBean> {

    public City2AreaAdapter() {
        // There is no list at first, so the column shows nothing until setData is called. false
        // keeps the background fixed.
        super(R.layout.adapter_check_text_item, false);
    }

    @Override
    protected String getName(HomeAddressSelectBean.CityBean.AreaBean bean) {
        return bean.getExtName();
    }

    @Override
    protected boolean isCheck(HomeAddressSelectBean.CityBean.AreaBean bean) {
        return bean.isCheck();
    }
}
