/*
 * Connects HomeAddressSelectBean rows to CheckTextAdapter: each row's label is the bean's extName
 * and its checked look is the bean's check flag, so moving the selection means changing the flags.
 */
package com.privevan.yc.fragment.hous.adapter;

import com.privevan.yc.R;
import com.privevan.yc.click_item.OnItemClick;
import com.privevan.yc.fragment.hous.bean.HomeAddressSelectBean;

import java.util.List;

/**
 * Province column of the province/city dialog; the checked province is shown in the picked colour.
 * Clicks report the row position and the caller moves the check flag.
 */
public class ProvinceAdapter extends CheckTextAdapter<HomeAddressSelectBean> {

    /**
     * Forwards to the inherited setOnClickListener, so both names set the same listener.
     */
    public void setOnClickLietener(OnItemClick listener) {
        setOnClickListener(listener);
    }

    public ProvinceAdapter(List<HomeAddressSelectBean> list) {
        super(list, R.layout.adapter_check_text_item, false);
    }

    @Override
    protected String getName(HomeAddressSelectBean bean) {
        return bean.getExtName();
    }

    @Override
    protected boolean isCheck(HomeAddressSelectBean bean) {
        return bean.isCheck();
    }
}
