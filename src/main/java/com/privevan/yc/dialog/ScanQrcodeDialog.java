/*
 * Shows a centered dialog at 0.8 of the screen width with cancelling turned off. Its one button
 * dismisses the dialog and then notifies an OnItemClick listener. Register the listener with
 * setOnClickListener before calling setData.
 */
package com.privevan.yc.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.privevan.yc.R;
import com.privevan.yc.click_item.OnItemClick;

import top.limuyang2.ldialog.LDialog;
import top.limuyang2.ldialog.base.BaseLDialog;
import top.limuyang2.ldialog.base.ViewHandlerListener;
import top.limuyang2.ldialog.base.ViewHolder;

public class ScanQrcodeDialog {
    private AppCompatActivity activity;
    /**
     * Set this before the button can be tapped, because the click handler calls it without a null
     * check.
     */
    private OnItemClick onItemClick;

    public void setOnClickListener(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public ScanQrcodeDialog(AppCompatActivity activity) {
        this.activity = activity;

    }

    public void setData() {
        LDialog.Companion.init(activity.getSupportFragmentManager())
                .setLayoutRes(R.layout.scan_qrcode_dialog)
                .setCancelableAll(false)
                .setWidthScale(0.8f)
                .setGravity(Gravity.CENTER)
                .setViewHandlerListener_2(new ViewHandlerListener() {
                    @Override
                    public void convertView(@NonNull ViewHolder viewHolder, @NonNull final BaseLDialog<?> baseLDialog) {
                        TextView tvAuth = viewHolder.getView(R.id.tvAuth);
                        tvAuth.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                baseLDialog.dismiss();
                                // The position is fixed at 0. The call itself signals that the
                                // button was tapped.
                                onItemClick.onClickListener(0);
                            }
                        });
                    }
                })
                .show();
    }
}
