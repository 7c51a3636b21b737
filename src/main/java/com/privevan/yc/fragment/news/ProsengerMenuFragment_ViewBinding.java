/*
 * Connects ProsengerMenuFragment's annotated view fields to the views with matching ids in source,
 * and routes clicks on the four filter bars to the fragment's onClick. The constructor looks up
 * each view, failing when a required id is absent. It keeps the four clickable views so that
 * unbind can detach their listeners. unbind nulls every bound field and listener and may run only
 * once; a second call throws.
 */
package com.privevan.yc.fragment.news;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.privevan.yc.R;

public class ProsengerMenuFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. unbind sets this to null, which marks the bindings as
     * cleared.
     */
    private ProsengerMenuFragment target;

    /**
     * These views are kept so that unbind can remove the click listeners set in the constructor.
     */
    private View llYiXiangView;
    private View llStatusView;
    private View llSortView;
    private View llMoreView;

    public ProsengerMenuFragment_ViewBinding(final ProsengerMenuFragment target, View source) {
        this.target = target;

        // The description string names the field in the error raised when the id cannot be found
        // in source.
        target.viewHeight = Utils.findRequiredView(source, R.id.viewHeight, "field 'viewHeight'");
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.llYiXiang, "field 'llYiXiang' and method 'onClick'");
        // castView checks that the found view is a LinearLayout before assigning it to the field.
        target.llYiXiang = Utils.castView(view, R.id.llYiXiang, "field 'llYiXiang'", LinearLayout.class);
        llYiXiangView = view;
        // DebouncingOnClickListener ignores taps that arrive in quick succession, so a double tap
        // opens a popup only once. It then passes the view to onClick, which switches on the
        // view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvOne = Utils.findRequiredViewAsType(source, R.id.tvOne, "field 'tvOne'", TextView.class);
        target.ivOne = Utils.findRequiredViewAsType(source, R.id.ivOne, "field 'ivOne'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.llStatus, "field 'llStatus' and method 'onClick'");
        target.llStatus = Utils.castView(view, R.id.llStatus, "field 'llStatus'", LinearLayout.class);
        llStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tvTwo, "field 'tvTwo'", TextView.class);
        target.ivTwo = Utils.findRequiredViewAsType(source, R.id.ivTwo, "field 'ivTwo'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.llSort, "field 'llSort' and method 'onClick'");
        target.llSort = Utils.castView(view, R.id.llSort, "field 'llSort'", LinearLayout.class);
        llSortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvThree = Utils.findRequiredViewAsType(source, R.id.tvThree, "field 'tvThree'", TextView.class);
        target.ivThree = Utils.findRequiredViewAsType(source, R.id.ivThree, "field 'ivThree'", ImageView.class);
        target.smartRefre = Utils.findRequiredViewAsType(source, R.id.smartRefre, "field 'smartRefre'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.llMore, "field 'llMore' and method 'onClick'");
        target.llMore = Utils.castView(view, R.id.llMore, "field 'llMore'", LinearLayout.class);
        llMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvFour = Utils.findRequiredViewAsType(source, R.id.tvFour, "field 'tvFour'", TextView.class);
        target.ivFour = Utils.findRequiredViewAsType(source, R.id.ivFour, "field 'ivFour'", ImageView.class);
    }

    @Override
    public void unbind() {
        ProsengerMenuFragment target = this.target;
        // Calling unbind again after the bindings are cleared throws here instead of nulling the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else means any repeat call fails the check above.
        this.target = null;

        target.viewHeight = null;
        target.etSearch = null;
        target.llYiXiang = null;
        target.tvOne = null;
        target.ivOne = null;
        target.llStatus = null;
        target.tvTwo = null;
        target.ivTwo = null;
        target.llSort = null;
        target.tvThree = null;
        target.ivThree = null;
        target.smartRefre = null;
        target.recyclerView = null;
        target.llNoData = null;
        target.llMore = null;
        target.tvFour = null;
        target.ivFour = null;

        // Removing the listeners means these views no longer hold references back to the fragment
        // through the click callbacks.
        llYiXiangView.setOnClickListener(null);
        llYiXiangView = null;
        llStatusView.setOnClickListener(null);
        llStatusView = null;
        llSortView.setOnClickListener(null);
        llSortView = null;
        llMoreView.setOnClickListener(null);
        llMoreView = null;
    }
}
