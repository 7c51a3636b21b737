/*
 * Gives CheckTextAdapter a city's extName as the label and its check flag, with the list fixed at
 * construction.
 */
package com.privevan.yc.fragment.hous.adapter;

import com.privevan.yc.R;
import com.privevan.yc.fragment.hous.bean.HomeAddressSelectBean;

import java.util.List;

/**
 * City column of the region pickers; the checked city is shown in the picked colour. Clicks report
 * the row position and the caller moves the check flag.
 */
public class CityAdapter extends CheckTextAdapter<HomeAddressSelectBean.CityBean> {

    public CityAdapter(List<HomeAddressSelectBean.CityBean> list) {
        // The list is held exactly as passed, so changing the check flags on its beans and then
        // notifying is enough to recolour the rows. The background stays fixed because cell is
        // false.
        super(list, R.layout.adapter_check_text_item, false);
    }

    @Override
    protected String getName(HomeAddressSelectBean.CityBean bean) {
        return bean.getExtName();
    }

    @Override
    protected boolean isCheck(HomeAddressSelectBean.CityBean bean) {
        return bean.isCheck();
    }
}
