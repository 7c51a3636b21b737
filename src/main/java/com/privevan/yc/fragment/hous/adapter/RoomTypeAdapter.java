/*
 * Fills HomePriceAdapter's cells with a dictionary list that is handed in at construction and
 * passed to the inherited setData.
 */
package com.privevan.yc.fragment.hous.adapter;

import com.privevan.yc.core.http.entity.DictBean;

import java.util.List;

/**
 * Grid cells of dictionary options (rooms, area, delivery, fitment) given up front: the same cells
 * as HomePriceAdapter.
 */
public class RoomTypeAdapter extends HomePriceAdapter {

    public RoomTypeAdapter(List<DictBean.DictItemsBean> list) {
        setData(list);
    }
}
