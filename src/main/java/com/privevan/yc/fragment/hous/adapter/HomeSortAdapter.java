/*
 * Labels each sort option with its name and tints it by its check flag. The list is held as
 * passed, so changing the flags and then notifying recolours the rows.
 */
package com.privevan.yc.fragment.hous.adapter;

import com.privevan.yc.R;
import com.privevan.yc.fragment.hous.bean.HomeSortBean;

import java.util.List;

/**
 * Rows of the building sort popup; the checked sort is shown in the picked colour. Clicks report
 * the row position.
 */
public class HomeSortAdapter extends CheckTextAdapter<HomeSortBean> {

    public HomeSortAdapter(List<HomeSortBean> list) {
        // false keeps the background fixed, so only the text colour shows the chosen sort.
        super(list, R.layout.adapter_check_text_item, false);
    }

    @Override
    protected String getName(HomeSortBean bean) {
        return bean.getName();
    }

    @Override
    protected boolean isCheck(HomeSortBean bean) {
        return bean.isCheck();
    }
}
