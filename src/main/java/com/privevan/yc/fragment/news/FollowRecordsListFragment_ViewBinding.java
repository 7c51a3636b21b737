/*
 * Binds a FollowRecordsListFragment to its views: the constructor looks up the empty layout, its
 * text and the list by id under the root and stores them in the fragment's fields; unbind nulls
 * them and the held fragment.
 */
package com.privevan.yc.fragment.news;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevan.yc.R;

public class FollowRecordsListFragment_ViewBinding implements Unbinder {
  private FollowRecordsListFragment target;

  public FollowRecordsListFragment_ViewBinding(FollowRecordsListFragment target, View source) {
    this.target = target;

    // empty_layout is bound as a plain View with no type check; the other two throw if missing or
    // of another type.
    target.empty_layout = Utils.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    target.empty_text = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'empty_text'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FollowRecordsListFragment target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty_layout = null;
    target.empty_text = null;
    target.mRecycler = null;
  }
}
