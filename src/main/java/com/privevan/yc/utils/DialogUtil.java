/*
 * Builds a loading panel in code, sized by screen density, with a spinner over one line of text on
 * a rounded, translucent dark background, and shows it in a dialog without a title.
 */
package com.privevan.yc.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 对话框工具
 */
public final class DialogUtil {

    private DialogUtil() {
    }

    /**
     * 创建并显示加载对话框：转圈加一行提示文字，点外面不关闭；调用方在请求结束后 dismiss。
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        float density = context.getResources().getDisplayMetrics().density;
        // 20dp in pixels, used as the panel padding and, halved, as the gap above the text.
        int padding = (int) (20 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);

        layout.addView(new ProgressBar(context));
        TextView tipText = new TextView(context);
        tipText.setText(msg);
        tipText.setTextColor(Color.WHITE);
        tipText.setPadding(0, padding / 2, 0, 0);
        layout.addView(tipText);

        Dialog loadingDialog = new Dialog(context);
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(layout);
        // Only outside touches are ignored; the back key still cancels the dialog, since
        // setCancelable is left at its default.
        loadingDialog.setCanceledOnTouchOutside(false);
        // Clears the dialog window's own background so that only the rounded panel shows.
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loadingDialog.show();
        return loadingDialog;
    }
}
