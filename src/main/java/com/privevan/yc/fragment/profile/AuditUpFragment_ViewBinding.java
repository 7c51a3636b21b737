/*
 * Butter Knife binder for AuditUpFragment. The constructor finds the three views by id and assigns
 * them to the fragment's fields, failing if any is missing or of the wrong type. unbind nulls
 * those fields.
 */
package com.privevan.yc.fragment.profile;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevan.yc.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class AuditUpFragment_ViewBinding implements Unbinder {
  private AuditUpFragment target;

  public AuditUpFragment_ViewBinding(AuditUpFragment target, View source) {
    this.target = target;

    target.audiup_radiog = Utils.findRequiredViewAsType(source, R.id.audiup_radiog, "field 'audiup_radiog'", RadioGroup.class);
    target.select_pica = Utils.findRequiredViewAsType(source, R.id.iv_select_pica, "field 'select_pica'", AppCompatImageView.class);
    target.up_btn = Utils.findRequiredViewAsType(source, R.id.audit_up_btn, "field 'up_btn'", SuperButton.class);
  }

  @Override
  public void unbind() {
    AuditUpFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.audiup_radiog = null;
    target.select_pica = null;
    target.up_btn = null;
  }
}
