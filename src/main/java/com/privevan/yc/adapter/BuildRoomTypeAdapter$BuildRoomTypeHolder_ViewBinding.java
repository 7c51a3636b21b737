/*
 * Binds and releases the four views of a BuildRoomTypeAdapter row holder. The constructor fills
 * the holder's annotated fields from the row view, and unbind sets them back to null.
 */
package com.privevan.yc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevan.yc.R;

public class BuildRoomTypeAdapter$BuildRoomTypeHolder_ViewBinding implements Unbinder {
  private BuildRoomTypeAdapter.BuildRoomTypeHolder target;

  @UiThread
  public BuildRoomTypeAdapter$BuildRoomTypeHolder_ViewBinding(
      BuildRoomTypeAdapter.BuildRoomTypeHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has another type, so
    // a layout mismatch fails at binding rather than on first use.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tvTwo, "field 'tvTwo'", TextView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tvThree, "field 'tvThree'", TextView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tvOne, "field 'tvOne'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuildRoomTypeAdapter.BuildRoomTypeHolder target = this.target;
    // A second unbind throws here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvTwo = null;
    target.tvThree = null;
    target.tvOne = null;
  }
}
