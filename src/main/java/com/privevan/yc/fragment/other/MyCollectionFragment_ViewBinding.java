/*
 * Links MyCollectionFragment's five annotated fields to views found by id in the inflated layout,
 * and clears them again. The constructor looks up every view as required, so a missing id or a
 * wrong type makes binding fail at once. unbind nulls the fields and drops its reference to the
 * target, so a second call throws IllegalStateException.
 */
package com.privevan.yc.fragment.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.privevan.yc.R;

public class MyCollectionFragment_ViewBinding implements Unbinder {
    private MyCollectionFragment target;

    public MyCollectionFragment_ViewBinding(MyCollectionFragment target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.fragm_recennews_recycler, "field 'mRecycler'", RecyclerView.class);
        target.empty_layout = Utils.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
        target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
        target.empty_text = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'empty_text'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MyCollectionFragment target = this.target;
        // The target is cleared on the first unbind, which makes a repeated call detectable here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.empty_layout = null;
        target.empty_icon = null;
        target.empty_text = null;
        target.refreshLayout = null;
    }
}
