/*
 * Binds image_im of HousDetailBannerFragment from the inflated view and clears it on unbind.
 * Binding throws if the view is missing, and a second unbind throws IllegalStateException.
 */
package com.privevan.yc.fragment.hous;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevan.yc.R;

public class HousDetailBannerFragment_ViewBinding implements Unbinder {
    private HousDetailBannerFragment target;

    public HousDetailBannerFragment_ViewBinding(HousDetailBannerFragment target, View source) {
        this.target = target;

        target.image_im = Utils.findRequiredViewAsType(source, R.id.image_im, "field 'image_im'", ImageView.class);
    }

    @Override
    public void unbind() {
        HousDetailBannerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail at the check above.
        this.target = null;

        target.image_im = null;
    }
}
