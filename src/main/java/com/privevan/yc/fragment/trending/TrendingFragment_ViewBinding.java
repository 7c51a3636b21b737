/*
 * Connects TrendingFragment's tab layout and view pager fields to the inflated layout by id.
 * unbind clears both fields again.
 */
package com.privevan.yc.fragment.trending;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavetia.frame.tablayout.SnTabLayout;
import com.privevan.yc.R;

public class TrendingFragment_ViewBinding implements Unbinder {
    private TrendingFragment target;

    public TrendingFragment_ViewBinding(TrendingFragment target, View source) {
        this.target = target;

        // Throws if either view is missing or has an unexpected type.
        target.mTablayot = Utils.findRequiredViewAsType(source, R.id.message_tab, "field 'mTablayot'", SnTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.message_viewpager, "field 'mViewPager'", ViewPager.class);
    }


    /**
     * Can run only once; clearing target first makes any second call throw, and the view
     * references are then dropped.
     */
    @Override
    public void unbind() {
        TrendingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mTablayot = null;
        target.mViewPager = null;

    }
}
