// Stand-in for XPopup's BasePopupView: a shadowed overlay on the activity's decor view. On its
// first show it inflates getImplLayoutId() into itself and calls onCreate(); dismiss removes it.
// A tap on the shadow and the back key dismiss it unless the builder turned that off.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

import com.lxj.xpopup.interfaces.SimpleCallback;

public abstract class BasePopupView extends FrameLayout {

    public View atView;
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public SimpleCallback popupCallback;
    private boolean created;
    private final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (dismissOnBackPressed) {
                dismiss();
            }
        }
    };

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x80000000);
        setOnClickListener(v -> {
            if (dismissOnTouchOutside) {
                dismiss();
            }
        });
    }

    protected abstract int getImplLayoutId();

    protected void onCreate() {
    }

    /** Where the content sits inside the shadow. */
    protected int getContentGravity() {
        return Gravity.CENTER;
    }

    /** Where the popup sits on the decor view. */
    protected FrameLayout.LayoutParams getPopupLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Added and removed at once with no animation, unlike XPopup, which animates its popups in and
     * out.
     */
    public BasePopupView show() {
        if (getParent() != null) {
            return this;
        }
        if (!created) {
            created = true;
            View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            ((FrameLayout.LayoutParams) content.getLayoutParams()).gravity = getContentGravity();
            // The content takes its own taps, so only the shadow around it dismisses.
            content.setClickable(true);
            addView(content);
            onCreate();
        }
        Activity activity = getActivity(getContext());
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this, getPopupLayoutParams());
        if (activity instanceof ComponentActivity) {
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backPressedCallback);
        }
        if (popupCallback != null) {
            popupCallback.onShow(this);
        }
        return this;
    }

    public void dismiss() {
        if (getParent() == null) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        backPressedCallback.remove();
        if (popupCallback != null) {
            popupCallback.onDismiss(this);
        }
    }

    private static Activity getActivity(Context context) {
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
