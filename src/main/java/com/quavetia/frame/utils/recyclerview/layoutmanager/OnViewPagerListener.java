/*
 * Callbacks ViewPagerLayoutManager raises when a page attaches, detaches, or settles.
 */
package com.quavetia.frame.utils.recyclerview.layoutmanager;

public interface OnViewPagerListener {
    void onInitComplete();

    void onPageRelease(boolean isNext, int position);

    void onPageSelected(int position, boolean isLast);
}
