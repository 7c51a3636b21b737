/*
 * Shows a wheel picker at the bottom of the screen that lists the floor names of the given
 * PropertiesInfo items, and reports the chosen index to an OnItemClick listener. The constructor
 * copies the names into listStr once, and setData shows them. Register the listener with
 * setonclicklistener before calling setData. currentPosition follows the wheel, confirm passes
 * that index on, and cancel only dismisses the dialog.
 */
package com.privevan.yc.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.privevan.yc.R;
import com.privevan.yc.click_item.OnItemClick;
import com.privevan.yc.core.http.entity.PropertiesInfo;
import com.xuexiang.xui.widget.picker.wheelview.WheelView;
import com.xuexiang.xui.widget.picker.wheelview.listener.OnItemSelectedListener;
import com.xuexiang.xui.widget.picker.widget.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

import top.limuyang2.ldialog.LDialog;
import top.limuyang2.ldialog.base.BaseLDialog;
import top.limuyang2.ldialog.base.ViewHandlerListener;
import top.limuyang2.ldialog.base.ViewHolder;

public class LouDongDialog {

    private FragmentActivity activity;
    private String title;

    /**
     * Display strings filled once in the constructor and never cleared, so they reflect the list
     * as it was at construction.
     */
    private List<String> listStr = new ArrayList<>();
    /**
     * Wheel index that last settled. It is reset to 0 each time the dialog view is built.
     */
    private int currentPosition = 0;
    private OnItemClick onItemClick;

    /**
     * Call this before the user can press confirm, because the confirm handler calls the listener
     * without a null check.
     */
    public void setonclicklistener(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public LouDongDialog(FragmentActivity activity, List<PropertiesInfo> list, String title) {
        this.activity = activity;
        this.title = title;

        // Order is kept, so index i of listStr is the floor name of list.get(i). For example,
        // three items give a three-entry wheel whose index 1 maps back to list.get(1).
        for (PropertiesInfo data : list) {
            listStr.add(data.getFloorName());
        }
    }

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
                        wheelView.setAdapter(new ArrayWheelAdapter(listStr));
                        wheelView.setTextColorCenter(activity.getResources().getColor(R.color.app_green_color));
                        wheelView.setTextColorOut(activity.getResources().getColor(R.color.app_text_color));
                        // Both the wheel and currentPosition start at 0, so confirming without
                        // scrolling reports index 0. The selection listener is attached only after
                        // this call.
                        wheelView.setCurrentItem(0);
                        currentPosition = 0;
                        wheelView.setDividerColor(activity.getResources().getColor(R.color.white));
                        wheelView.setTextSize(22f);
                        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int index) {
                                currentPosition = index;

                            }
                        });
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
                                // The handler reports an index, not the floor name, so the caller
                                // looks the item up in the list it passed to the constructor.
                                onItemClick.onClickListener(currentPosition);
                            }
                        });
                    }
                })

                .show();
    }
}
