// Stand-in for XPopup's XPopup: its Builder hands the chosen options to a custom popup view.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class XPopup {

    public static class Builder {

        private View atView;
        private boolean dismissOnTouchOutside = true;
        private boolean dismissOnBackPressed = true;
        private SimpleCallback popupCallback;

        public Builder(Context context) {
        }

        /** The view a part-shadow popup opens under. */
        public Builder atView(View atView) {
            this.atView = atView;
            return this;
        }

        /** The stand-in never moves the focus to an edit text of the popup. */
        public Builder autoFocusEditText(boolean autoFocusEditText) {
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismissOnTouchOutside) {
            this.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismissOnBackPressed) {
            this.dismissOnBackPressed = dismissOnBackPressed;
            return this;
        }

        public Builder setPopupCallback(SimpleCallback popupCallback) {
            this.popupCallback = popupCallback;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.atView = atView;
            popupView.dismissOnTouchOutside = dismissOnTouchOutside;
            popupView.dismissOnBackPressed = dismissOnBackPressed;
            popupView.popupCallback = popupCallback;
            return popupView;
        }
    }
}
