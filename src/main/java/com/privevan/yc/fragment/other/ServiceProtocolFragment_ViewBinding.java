/*
 * Finds the required protocol text view by id and stores it in ServiceProtocolFragment's
 * tvProtocolText field. unbind clears the field and the target reference, so calling it a second
 * time throws IllegalStateException.
 */
package com.privevan.yc.fragment.other;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevan.yc.R;

public class ServiceProtocolFragment_ViewBinding implements Unbinder {
    private ServiceProtocolFragment target;

    public ServiceProtocolFragment_ViewBinding(ServiceProtocolFragment target, View source) {
        this.target = target;

        target.tvProtocolText = Utils.findRequiredViewAsType(source, R.id.tv_protocol_text, "field 'tvProtocolText'", TextView.class);
    }

    @Override
    public void unbind() {
        ServiceProtocolFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvProtocolText = null;
    }
}
