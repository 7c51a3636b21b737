// Stand-in for XUI's LoadingDialog: a small dialog with an icon, a spinning progress bar and a message.
package com.xuexiang.xui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.xuexiang.xui.utils.DensityUtils;

public class LoadingDialog extends Dialog {

    private final ImageView mIcon;
    private final TextView mMessage;

    public LoadingDialog(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = DensityUtils.dp2px(16);
        content.setPadding(padding, padding, padding, padding);
        mIcon = new ImageView(context);
        content.addView(mIcon);
        content.addView(new ProgressBar(context));
        mMessage = new TextView(context);
        mMessage.setVisibility(View.GONE);
        content.addView(mMessage);
        setContentView(content);
    }

    public void setLoadingIcon(int iconResId) {
        mIcon.setImageResource(iconResId);
    }

    /**
     * An empty message hides the message line.
     */
    public void updateMessage(String message) {
        mMessage.setText(message);
        mMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    /**
     * Closes the dialog when its page goes away.
     */
    public void recycle() {
        if (isShowing()) {
            dismiss();
        }
    }
}
