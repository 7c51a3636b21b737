/*
 * Shows a full-width sheet at the bottom of the screen with a title, a non-cyclic wheel of the
 * given strings, and cancel and confirm buttons, then hands the chosen string to a listener. The
 * caller builds it with the activity, title and list, registers an OnItemContentClick through
 * setonclicklistener, and then calls setData to build and show the dialog. The wheel's selection
 * callback writes the selected index into currentPosition, and the confirm button reads it. Cancel
 * dismisses the dialog without calling back.
 */
package com.privevan.yc.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.privevan.yc.R;
import com.privevan.yc.click_item.OnItemContentClick;
import com.xuexiang.xui.widget.picker.wheelview.WheelView;
import com.xuexiang.xui.widget.picker.wheelview.listener.OnItemSelectedListener;
import com.xuexiang.xui.widget.picker.widget.adapter.ArrayWheelAdapter;

import java.util.List;

import top.limuyang2.ldialog.LDialog;
import top.limuyang2.ldialog.base.BaseLDialog;
import top.limuyang2.ldialog.base.ViewHandlerListener;
import top.limuyang2.ldialog.base.ViewHolder;

public class CommonBottomDialog {

    private FragmentActivity activity;
    private String title;
    private List<String> list;
    /**
     * Index into list of the wheel item that last settled. Confirm reads it to pick the string to
     * report.
     */
    private int currentPosition = 0;
    private OnItemContentClick onItemContentClick;

    public CommonBottomDialog(FragmentActivity activity, String title, List<String> list) {
        this.activity = activity;
        this.title = title;
        this.list = list;
    }

    /**
     * Call this before the user can press confirm, because the confirm handler calls the listener
     * without a null check.
     */
    public void setonclicklistener(OnItemContentClick onItemContentClick) {
        this.onItemContentClick = onItemContentClick;
    }

    /**
     * Each call builds a new dialog through the builder chain and shows it on the activity's
     * support fragment manager. The wheel and buttons are wired in convertView once the dialog's
     * view exists.
     */
    public void setData() {
        LDialog.Companion.init(activity.getSupportFragmentManager())
                .setLayoutRes(R.layout.range_dialog_two)
                .setBackgroundDrawableRes(R.drawable.white_20_shape_above)
                .setWidthScale(1)
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(R.style.LDialogBottomAnimation)
                .setViewHandlerListener_2(new ViewHandlerListener() {
                    @Override
                    public void convertView(@NonNull ViewHolder viewHolder, @NonNull final BaseLDialog<?> baseLDialog) {
                        TextView tvSure = viewHolder.getView(R.id.tvSure);
                        TextView tvTitle = viewHolder.getView(R.id.tvTitle);
                        TextView tvCancel = viewHolder.getView(R.id.tvCancel);
                        WheelView wheelView = viewHolder.getView(R.id.wheelView);

                        tvTitle.setText(title);
                        wheelView.setCyclic(false);
                        wheelView.setAdapter(new ArrayWheelAdapter(list));
                        wheelView.setTextColorCenter(activity.getResources().getColor(R.color.app_green_color));
                        wheelView.setTextColorOut(activity.getResources().getColor(R.color.app_text_color));
                        // The wheel and currentPosition are both set back to the first item, so
                        // confirming without scrolling returns list.get(0). This matters because
                        // the selection listener is attached only after this call.
                        wheelView.setCurrentItem(0);
                        currentPosition = 0;
                        wheelView.setDividerColor(activity.getResources().getColor(R.color.white));
                        wheelView.setTextSize(22f);
                        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int index) {
                                // Only updated when the wheel settles on an item. It is reset
                                // to 0 each time the dialog is shown.
                                currentPosition = index;
                            }
                        });
                        // Cancel only dismisses the dialog, so the listener is never told about
                        // it.
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                baseLDialog.dismiss();
                            }
                        });
                        tvSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                baseLDialog.dismiss();
                                // The dialog is dismissed first and the selected string is passed
                                // on afterwards. For example, with list ["A","B","C"] and the
                                // wheel settled on index 2, the listener receives "C".
                                onItemContentClick.onClickListener(list.get(currentPosition));
                            }
                        });
                    }
                })

                .show();
    }
}
