/*
 * Single-method callback given the position of a tab chosen by a click.
 */
package com.quavetia.frame.tablayout.other;

/**
 * tab点击选中的回调
 */
public interface OnTabClickListener {
    void tabSelected(int position);
}
