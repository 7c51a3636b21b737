/*
 * Binds the two menu TextViews of ExperManagerFragment to its fields from the inflated view, and
 * clears them again on unbind.
 */
package com.privevan.yc.fragment.hous;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevan.yc.R;

public class ExperManagerFragment_ViewBinding implements Unbinder {
    private ExperManagerFragment target;

    public ExperManagerFragment_ViewBinding(ExperManagerFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, and
        // names the field in the message.
        target.kymanager = Utils.findRequiredViewAsType(source, R.id.expmana_kymanager, "field 'kymanager'", TextView.class);
        target.management = Utils.findRequiredViewAsType(source, R.id.expmana_management, "field 'management'", TextView.class);
    }

    @Override
    public void unbind() {
        ExperManagerFragment target = this.target;
        // A second unbind fails here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.kymanager = null;
        target.management = null;
    }
}
