/*
 * Shows a centered confirmation popup with a title from the caller and cancel and confirm buttons.
 * Confirm dismisses the popup and then calls the registered OnItemClick with position 0, while
 * cancel only dismisses it.
 */
package com.privevan.yc.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.privevan.yc.R;
import com.privevan.yc.click_item.OnItemClick;

public class LoginOutPopup extends CenterPopupView {

    private String title;
    /**
     * Set this through setOnConfimClickListener before confirm can be tapped, because the confirm
     * handler calls it without a null check.
     */
    public OnItemClick onItemClick;

    public void setOnConfimClickListener(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public LoginOutPopup(Context context, String title) {
        super(context);
        this.title = title;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.login_out_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        TextView tvCancel = (TextView) findViewById(R.id.tvCancel);
        TextView tvConfim = (TextView) findViewById(R.id.tvConfim);
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvConfim.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // The argument is fixed at 0 here. The call itself is what tells the listener that
                // the user confirmed.
                onItemClick.onClickListener(0);
            }
        });
    }
}
