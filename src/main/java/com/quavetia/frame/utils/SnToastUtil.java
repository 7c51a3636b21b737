/*
 * Shows custom centered toasts from three layouts. showView and showSucceedView share one cached
 * Toast and message TextView: a call builds them only when none is cached, and a listener clears
 * the cache once the toast view attaches to a window, so each call after a toast has appeared
 * inflates a fresh view. showStataView builds an independent toast every time, with an optional
 * icon and a message line hidden when empty.
 */
package com.quavetia.frame.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavetia.frame.R;

/**
 * toast工具类
 */
public class SnToastUtil {
    private static Toast toast;
    private static TextView messageView;

    public static void showView(Context context, String message, int duration) {
        if (toast == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.base_layout_toast, null);
            messageView = view.findViewById(R.id.tv_msg);
            toast = new Toast(context);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(view);
            // Clearing on attach rather than detach means the cache only covers calls made before
            // the previous toast appears; those calls reuse it and just update the text and
            // duration.
            toast.getView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    toast = null;
                    messageView = null;
                }

                @Override
                public void onViewDetachedFromWindow(View v) {

                }
            });
        }
        messageView.setText(message);
        toast.setDuration(duration);
        toast.show();
    }

    /**
     * Shares the static toast with showView, so if a plain toast is still cached, this call reuses
     * that layout instead of inflating the succeed layout.
     */
    public static void showSucceedView(Context context, String message, int duration) {
        if (toast == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.base_layout_succeed_toast, null);
            messageView = view.findViewById(R.id.tv_msg);
            toast = new Toast(context);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(view);
            toast.getView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    toast = null;
                    messageView = null;
                }

                @Override
                public void onViewDetachedFromWindow(View v) {

                }
            });
        }
        messageView.setText(message);
        toast.setDuration(duration);
        toast.show();
    }

    public static void showStataView(Context context, String message, int icon, int duration) {
        View view = LayoutInflater.from(context).inflate(R.layout.base_layout_state_toast, null);
        TextView messageView = view.findViewById(R.id.tv_msg);
        messageView.setText(message);
        // An empty message collapses the text line so only the icon shows.
        messageView.setVisibility(message.equals("") ? View.GONE : View.VISIBLE);
        ImageView iconView = view.findViewById(R.id.iv_icon);
        // Zero or negative icon values leave the layout's own image in place.
        if (icon > 0) {
            iconView.setImageResource(icon);
        }
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.setDuration(duration);
        toast.show();
    }
}
