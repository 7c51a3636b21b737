/*
 * XPopup centre popup whose content is the voice_popup layout, which CenterPopupView inflates from
 * the id getImplLayoutId returns.
 */
package com.privevan.yc.widget;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.privevan.yc.R;

/**
 * The tip shown in the middle of the screen while a voice note is being recorded.
 */
public class VoicePopup extends CenterPopupView {

    public VoicePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.voice_popup;
    }
}
