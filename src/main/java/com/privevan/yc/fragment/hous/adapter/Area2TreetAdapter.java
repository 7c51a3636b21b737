/*
 * Supplies only the two hooks CheckTextAdapter needs for a street: its extName as the label and
 * its check flag. Row layout, colouring and click reporting all come from the base classes.
 */
package com.privevan.yc.fragment.hous.adapter;

import com.privevan.yc.R;
import com.privevan.yc.fragment.hous.bean.HomeAddressSelectBean;

/**
 * Street column of the region popup, filled through setData whenever the area changes; every
 * checked street is shown in the picked colour. Clicks report the row position.
 */
public class Area2TreetAdapter extends CheckTextAdapter<HomeAddressSelectBean.CityBean.AreaBean.TreeBean> {

    public Area2TreetAdapter() {
        // false keeps the cell background fixed, so only the text colour marks a checked street.
        super(R.layout.adapter_check_text_item, false);
    }

    @Override
    protected String getName(HomeAddressSelectBean.CityBean.AreaBean.TreeBean bean) {
        return bean.getExtName();
    }

    @Override
    protected boolean isCheck(HomeAddressSelectBean.CityBean.AreaBean.TreeBean bean) {
        return bean.isCheck();
    }
}
