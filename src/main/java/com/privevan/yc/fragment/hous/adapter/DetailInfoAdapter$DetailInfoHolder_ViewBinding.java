/*
 * ButterKnife Unbinder for DetailInfoAdapter.DetailInfoHolder. The constructor looks up the row
 * view's four TextViews by id and writes them into the holder's package-visible fields, and unbind
 * clears them again. Utils.findRequiredViewAsType throws if a view is missing or has another type,
 * so the layout must contain all four ids as TextViews.
 */
package com.privevan.yc.fragment.hous.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevan.yc.R;

public class DetailInfoAdapter$DetailInfoHolder_ViewBinding implements Unbinder {
  private DetailInfoAdapter.DetailInfoHolder target;

  @UiThread
  public DetailInfoAdapter$DetailInfoHolder_ViewBinding(DetailInfoAdapter.DetailInfoHolder target,
      View source) {
    this.target = target;

    target.item_custom_name = Utils.findRequiredViewAsType(source, R.id.item_custom_name, "field 'item_custom_name'", TextView.class);
    target.item_custom_number = Utils.findRequiredViewAsType(source, R.id.item_custom_number, "field 'item_custom_number'", TextView.class);
    target.item_custom_threenumber = Utils.findRequiredViewAsType(source, R.id.item_custom_threenumber, "field 'item_custom_threenumber'", TextView.class);
    target.item_custom_sevennumber = Utils.findRequiredViewAsType(source, R.id.item_custom_sevennumber, "field 'item_custom_sevennumber'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailInfoAdapter.DetailInfoHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_custom_name = null;
    target.item_custom_number = null;
    target.item_custom_threenumber = null;
    target.item_custom_sevennumber = null;
  }
}
