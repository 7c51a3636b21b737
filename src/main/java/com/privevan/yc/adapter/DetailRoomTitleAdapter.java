/*
 * Turns each RoomFirstListBean into a tab label and a checked state for CheckTextAdapter, which
 * draws the tabs. The caller moves the check flag between beans.
 */
package com.privevan.yc.adapter;

import com.privevan.yc.R;
import com.privevan.yc.bean.RoomFirstListBean;
import com.privevan.yc.fragment.hous.adapter.CheckTextAdapter;

import java.util.List;

/**
 * Floor plan categories of a building as tabs, e.g. "3室(4)"; the checked one is highlighted.
 * Clicks report the tab position; the caller moves the check flag.
 */
public class DetailRoomTitleAdapter extends CheckTextAdapter<RoomFirstListBean> {

    public DetailRoomTitleAdapter(List<RoomFirstListBean> list) {
        // The third argument is passed to CheckTextAdapter as it stands.
        super(list, R.layout.adapter_room_title_item, true);
    }

    @Override
    protected String getName(RoomFirstListBean bean) {
        // For example, title "3" and num 4 give the label "3室(4)".
        return bean.getTitle() + "室(" + bean.getNum() + ")";
    }

    @Override
    protected boolean isCheck(RoomFirstListBean bean) {
        return bean.isCheck();
    }
}
