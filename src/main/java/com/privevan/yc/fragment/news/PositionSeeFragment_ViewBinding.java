/*
 * Connects PositionSeeFragment's view fields to the inflated layout and routes taps on the submit
 * button to its onClick. The constructor looks up each view in source and assigns it. unbind nulls
 * those fields and detaches the listener, so the fragment keeps no views once the binding is
 * cleared.
 */
package com.privevan.yc.fragment.news;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevan.yc.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class PositionSeeFragment_ViewBinding implements Unbinder {
    private PositionSeeFragment target;

    /**
     * Held so that unbind can detach the click listener from the submit button.
     */
    private View view7f0903ab;

    public PositionSeeFragment_ViewBinding(final PositionSeeFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.tv_come_time = Utils.findRequiredViewAsType(source, R.id.tv_come_time, "field 'tv_come_time'", TextView.class);
        target.tv_project_name = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tv_project_name'", TextView.class);
        target.tv_customer_name = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tv_customer_name'", TextView.class);
        target.tv_customer_phone = Utils.findRequiredViewAsType(source, R.id.tv_customer_phone, "field 'tv_customer_phone'", TextView.class);
        target.recyclerViewPhoto = Utils.findRequiredViewAsType(source, R.id.recyclerViewPhoto, "field 'recyclerViewPhoto'", RecyclerView.class);
        target.positionsee_edit = Utils.findRequiredViewAsType(source, R.id.acty_positionsee_edit, "field 'positionsee_edit'", EditText.class);
        // Looked up once as a plain View, then cast for the field and reused for the listener.
        view7f0903ab = Utils.findRequiredView(source, R.id.positionsee_btn, "field 'positionsee_btn' and method 'onClick'");
        target.positionsee_btn = Utils.castView(view7f0903ab, R.id.positionsee_btn, "field 'positionsee_btn'", SuperButton.class);
        // DebouncingOnClickListener ignores a tap that arrives before the previous tap's reset has
        // run on the main thread, so a quick double tap reaches onClick only once.
        view7f0903ab.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvPhotoNumLabel = Utils.findRequiredViewAsType(source, R.id.tvPhotoNumLabel, "field 'tvPhotoNumLabel'", TextView.class);
    }

    @Override
    public void unbind() {
        PositionSeeFragment target = this.target;
        // A second unbind is an error, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_come_time = null;
        target.tv_project_name = null;
        target.tv_customer_name = null;
        target.tv_customer_phone = null;
        target.recyclerViewPhoto = null;
        target.positionsee_edit = null;
        target.positionsee_btn = null;
        target.tvPhotoNumLabel = null;

        // Detaching the listener also drops its reference to target.
        view7f0903ab.setOnClickListener(null);
        view7f0903ab = null;
    }
}
