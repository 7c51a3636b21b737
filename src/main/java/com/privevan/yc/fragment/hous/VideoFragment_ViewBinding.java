/*
 * ButterKnife binding for VideoFragment. The constructor finds the three bound views in the
 * inflated source and assigns them to the fragment's fields, and it routes ivBack clicks to
 * onClick. unbind clears those fields and the listener, and it may run only once.
 */
package com.privevan.yc.fragment.hous;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevan.yc.R;
import com.privevan.yc.custom_view.MyVideoView;

public class VideoFragment_ViewBinding implements Unbinder {
    private VideoFragment target;

    private View ivBackView;

    public VideoFragment_ViewBinding(VideoFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type. The
        // string names the field in that error.
        target.video_view = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'video_view'", MyVideoView.class);
        target.ivVideoFirst = Utils.findRequiredViewAsType(source, R.id.ivVideoFirst, "field 'ivVideoFirst'", ImageView.class);
        target.reBlank = Utils.findRequiredViewAsType(source, R.id.reBlank, "field 'reBlank'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
        ivBackView = view;
        // DebouncingOnClickListener ignores clicks that arrive too soon after the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VideoFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.video_view = null;
        target.ivVideoFirst = null;
        target.reBlank = null;

        // The listener captures the fragment, so removing it stops the view from holding on to it.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
