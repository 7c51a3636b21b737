/*
 * Connects NoticeItemFragment's mRecycler to the recyclerView view inside a given root and
 * releases it on unbind. The target is cleared first, so calling unbind a second time throws
 * IllegalStateException.
 */
package com.privevan.yc.fragment.news;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevan.yc.R;

/**
 * @description 通知项
 */
public class NoticeItemFragment_ViewBinding implements Unbinder {
  private NoticeItemFragment target;

  public NoticeItemFragment_ViewBinding(NoticeItemFragment target, View source) {
    this.target = target;

    // The lookup fails if the root has no RecyclerView with this id; the quoted field name is used
    // in that error.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NoticeItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
