/*
 * ButterKnife Unbinder for DeteilRoomTypeAdapter.DeteilRoomTypeHolder. The constructor finds the
 * row's ImageView, three TextViews and LinearLayout by id and assigns them to the holder, and
 * unbind sets those fields back to null. findRequiredViewAsType throws when an id is absent or the
 * view has another type, so room_photo_adapter_item must provide all five.
 */
package com.privevan.yc.fragment.hous.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevan.yc.R;

public class DeteilRoomTypeAdapter$DeteilRoomTypeHolder_ViewBinding implements Unbinder {
  private DeteilRoomTypeAdapter.DeteilRoomTypeHolder target;

  @UiThread
  public DeteilRoomTypeAdapter$DeteilRoomTypeHolder_ViewBinding(
      DeteilRoomTypeAdapter.DeteilRoomTypeHolder target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvone = Utils.findRequiredViewAsType(source, R.id.tvone, "field 'tvone'", TextView.class);
    target.tvtwo = Utils.findRequiredViewAsType(source, R.id.tvtwo, "field 'tvtwo'", TextView.class);
    target.tvthree = Utils.findRequiredViewAsType(source, R.id.tvthree, "field 'tvthree'", TextView.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.llParent, "field 'llParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DeteilRoomTypeAdapter.DeteilRoomTypeHolder target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvone = null;
    target.tvtwo = null;
    target.tvthree = null;
    target.llParent = null;
  }
}
