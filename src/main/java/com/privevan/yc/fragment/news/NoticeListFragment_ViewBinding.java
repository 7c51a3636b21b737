/*
 * Binds NoticeListFragment's recycler view, refresh layout and three empty-state views from a root
 * view, and nulls all five fields on unbind. Each required lookup fails if its id is missing from
 * the root. The target is held until unbind, which clears it before releasing the views, so a
 * second call throws IllegalStateException.
 */
package com.privevan.yc.fragment.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.privevan.yc.R;

/**
 * @description 通知列表页
 */
public class NoticeListFragment_ViewBinding implements Unbinder {
  private NoticeListFragment target;

  public NoticeListFragment_ViewBinding(NoticeListFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // empty_layout is fetched as a plain View with no type check, matching the View-typed field.
    target.empty_layout = Utils.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
    target.empty_text = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'empty_text'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before releasing the fields makes a repeated unbind hit the null check
    // above.
    this.target = null;

    target.mRecycler = null;
    target.refreshLayout = null;
    target.empty_layout = null;
    target.empty_icon = null;
    target.empty_text = null;
  }
}
