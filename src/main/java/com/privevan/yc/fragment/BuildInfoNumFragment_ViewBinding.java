/*
 * Butter Knife view binding for BuildInfoNumFragment. The constructor looks up each required view
 * in source by id and stores it in the matching field of the fragment. unbind clears those fields
 * and the stored target.
 */
package com.privevan.yc.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevan.yc.R;

public class BuildInfoNumFragment_ViewBinding implements Unbinder {
  private BuildInfoNumFragment target;

  @UiThread
  public BuildInfoNumFragment_ViewBinding(BuildInfoNumFragment target, View source) {
    this.target = target;

    // The field description is used only in the error raised when the view is missing or has the
    // wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvOpenTime = Utils.findRequiredViewAsType(source, R.id.tvOpenTime, "field 'tvOpenTime'", TextView.class);
    target.tvChargeTime = Utils.findRequiredViewAsType(source, R.id.tvChargeTime, "field 'tvChargeTime'", TextView.class);
    target.tvUnitNum = Utils.findRequiredViewAsType(source, R.id.tvUnitNum, "field 'tvUnitNum'", TextView.class);
    target.tvFloorNum = Utils.findRequiredViewAsType(source, R.id.tvFloorNum, "field 'tvFloorNum'", TextView.class);
    target.tvHouseNum = Utils.findRequiredViewAsType(source, R.id.tvHouseNum, "field 'tvHouseNum'", TextView.class);
    target.tvSaleNo = Utils.findRequiredViewAsType(source, R.id.tvSaleNo, "field 'tvSaleNo'", TextView.class);
    target.tvLookSale = Utils.findRequiredViewAsType(source, R.id.tvLookSale, "field 'tvLookSale'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuildInfoNumFragment target = this.target;
    // A second unbind finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so this binding no longer holds the fragment.
    this.target = null;

    target.recyclerView = null;
    target.tvOpenTime = null;
    target.tvChargeTime = null;
    target.tvUnitNum = null;
    target.tvFloorNum = null;
    target.tvHouseNum = null;
    target.tvSaleNo = null;
    target.tvLookSale = null;
  }
}
