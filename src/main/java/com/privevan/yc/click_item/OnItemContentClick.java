/*
 * Callback that gives the implementer a clicked item's string content.
 */
package com.privevan.yc.click_item;

public interface OnItemContentClick {
    void onClickListener(String content);
}
