/*
 * Binds the four view fields of the failure result screen from a root view, and clears them again
 * on unbind. The one-argument constructor uses the window's decor view as that root. Each lookup
 * fails at once if its id is missing or has the wrong view type.
 */
package com.privevan.yc.realname;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevan.yc.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class AuthFailureResultActivity_ViewBinding implements Unbinder {
  private AuthFailureResultActivity target;

  public AuthFailureResultActivity_ViewBinding(AuthFailureResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthFailureResultActivity_ViewBinding(AuthFailureResultActivity target, View source) {
    this.target = target;

    target.viewHeight = Utils.findRequiredView(source, R.id.viewHeight, "field 'viewHeight'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.sbButton = Utils.findRequiredViewAsType(source, R.id.sbButton, "field 'sbButton'", SuperButton.class);
    target.sbOut = Utils.findRequiredViewAsType(source, R.id.sbOut, "field 'sbOut'", SuperButton.class);
  }

  @Override
  public void unbind() {
    AuthFailureResultActivity target = this.target;
    // The target is nulled on the first unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewHeight = null;
    target.ivBack = null;
    target.sbButton = null;
    target.sbOut = null;
  }
}
