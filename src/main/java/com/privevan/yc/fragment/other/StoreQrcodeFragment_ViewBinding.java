/*
 * Connects StoreQrcodeFragment's banner field to the bl_rcode view and fails if that view is
 * missing or of another type. unbind nulls the field and the target; a second unbind throws.
 */
package com.privevan.yc.fragment.other;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevan.yc.R;
import com.xuexiang.xui.widget.banner.recycler.BannerLayout;

public class StoreQrcodeFragment_ViewBinding implements Unbinder {
  private StoreQrcodeFragment target;

  public StoreQrcodeFragment_ViewBinding(StoreQrcodeFragment target, View source) {
    this.target = target;

    target.qrcode = Utils.findRequiredViewAsType(source, R.id.bl_rcode, "field 'qrcode'", BannerLayout.class);
  }

  @Override
  public void unbind() {
    StoreQrcodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrcode = null;
  }
}
