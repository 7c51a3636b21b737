/*
 * Connects the views of SettingsFragment to its fields by id, from the view passed in.
 * findRequiredViewAsType fails if an id is missing or the view has a different type. unbind nulls
 * every field so no views are held after teardown.
 */
package com.privevan.yc.fragment.other;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevan.yc.R;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private SettingsFragment target;

  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    // The description string is the field name that appears in the error if the lookup fails.
    target.ic_personal_avatar = Utils.findRequiredViewAsType(source, R.id.ic_personal_avatar, "field 'ic_personal_avatar'", RadiusImageView.class);
    target.menu_name = Utils.findRequiredViewAsType(source, R.id.menu_name, "field 'menu_name'", MaterialEditText.class);
    target.menu_job = Utils.findRequiredViewAsType(source, R.id.menu_job, "field 'menu_job'", MaterialEditText.class);
    target.menu_company = Utils.findRequiredViewAsType(source, R.id.menu_company, "field 'menu_company'", MaterialEditText.class);
    target.menu_phone = Utils.findRequiredViewAsType(source, R.id.menu_phone, "field 'menu_phone'", MaterialEditText.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", SuperButton.class);
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // A second unbind throws rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ic_personal_avatar = null;
    target.menu_name = null;
    target.menu_job = null;
    target.menu_company = null;
    target.menu_phone = null;
    target.btnCommit = null;
  }
}
