/*
 * Callback that gets both a clicked item's string content and its position.
 */
package com.privevan.yc.click_item;

public interface OnItemTwoContentClick {
    void onItemClick(String content, int position);
}
