/*
 * Binds the three views of TimesheetsListFragment from the fragment's root view. The constructor
 * fills the fragment's fields, and unbind sets them back to null.
 */
package com.privevan.yc.fragment.news;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevan.yc.R;

public class TimesheetsListFragment_ViewBinding implements Unbinder{
    private TimesheetsListFragment target;
    
    public TimesheetsListFragment_ViewBinding(TimesheetsListFragment target, View source) {
        this.target = target;
        
        // The findRequired lookups throw if the layout lacks one of these ids, so a layout change
        // fails at bind time.
        target.empty_layout = Utils.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
        target.empty_text = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'empty_text'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycler'", RecyclerView.class);
    }
    
    @Override
    public void unbind() {
        TimesheetsListFragment target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.empty_layout = null;
        target.empty_text = null;
        target.mRecycler = null;
    }
}
