// Stand-in for XPopup's CenterPopupView: the popup's layout in the middle of a full-screen shadow.
package com.lxj.xpopup.core;

import android.content.Context;

public abstract class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }
}
