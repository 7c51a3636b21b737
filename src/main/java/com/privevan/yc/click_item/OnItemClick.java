/*
 * Callback that reports a clicked item by its integer position.
 */
package com.privevan.yc.click_item;

public interface OnItemClick {
    void onClickListener(int position);
}
