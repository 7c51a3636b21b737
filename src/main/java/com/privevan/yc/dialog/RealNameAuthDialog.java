/*
 * Shows a dialog at 0.8 of the screen width with cancelling turned off. Its one button closes the
 * dialog and opens RealNameAuthInputActivity. Build it with the host activity and call setData to
 * show it; no listener is registered and no result comes back to the caller.
 */
package com.privevan.yc.dialog;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.privevan.yc.R;
import com.privevan.yc.realname.RealNameAuthInputActivity;

import top.limuyang2.ldialog.LDialog;
import top.limuyang2.ldialog.base.BaseLDialog;
import top.limuyang2.ldialog.base.ViewHandlerListener;
import top.limuyang2.ldialog.base.ViewHolder;

public class RealNameAuthDialog {

    private AppCompatActivity appCompatActivity;

    public RealNameAuthDialog(AppCompatActivity appCompatActivity) {
        this.appCompatActivity = appCompatActivity;

    }

    public void setData() {
        LDialog.Companion.init(appCompatActivity.getSupportFragmentManager())
                .setLayoutRes(R.layout.realname_auth_dialog)
                .setWidthScale(0.8f)
                .setBackgroundDrawableRes(R.drawable.white_15_shape)
                .setCancelableAll(false)
                .setViewHandlerListener_2(new ViewHandlerListener() {
                    @Override
                    public void convertView(@NonNull ViewHolder viewHolder, @NonNull final BaseLDialog<?> baseLDialog) {
                        TextView tvAuth = viewHolder.getView(R.id.tvAuth);
                        tvAuth.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The input screen is started with a plain intent that has no
                                // extras and requests no result, so the host gets nothing back
                                // from it.
                                baseLDialog.dismiss();
                                Intent intent = new Intent(appCompatActivity, RealNameAuthInputActivity.class);
                                appCompatActivity.startActivity(intent);
                            }
                        });
                    }
                })
                .show();
    }
}
