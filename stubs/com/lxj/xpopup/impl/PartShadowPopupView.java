// Stand-in for XPopup's PartShadowPopupView: the popup's layout drops down right under the view
// given to atView, with the shadow covering only the screen below that view.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.BasePopupView;

public abstract class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getContentGravity() {
        return Gravity.TOP;
    }

    @Override
    protected FrameLayout.LayoutParams getPopupLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int[] location = new int[2];
        atView.getLocationInWindow(location);
        params.topMargin = location[1] + atView.getHeight();
        return params;
    }
}
