/*
 * Adds nothing to CityAdapter and passes the list straight through, so rows, colours and clicks
 * behave exactly as they do there.
 */
package com.privevan.yc.fragment.hous.adapter;

import com.privevan.yc.fragment.hous.bean.HomeAddressSelectBean;

import java.util.List;

/**
 * City column of the province/city dialog: the same rows as CityAdapter.
 */
public class EnterCityAdapter extends CityAdapter {

    public EnterCityAdapter(List<HomeAddressSelectBean.CityBean> list) {
        super(list);
    }
}
