/*
 * Fills the view fields of a WriteFollowUpFragment from an inflated layout and clears them again,
 * so the fragment stops holding its views. ButterKnife finds this class by the target's class
 * name: the constructor binds the fields, and unbind undoes that once.
 */
package com.privevan.yc.fragment.news;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevan.yc.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class WriteFollowUpFragment_ViewBinding implements Unbinder {
  private WriteFollowUpFragment target;

  /**
   * Each lookup searches source by id and casts the view to the given class. A missing view, or
   * one of another type, fails at once and quotes the field name in the message, so the layout
   * must contain all nine ids, including batchfile_radiog for radioGroup.
   */
  public WriteFollowUpFragment_ViewBinding(WriteFollowUpFragment target, View source) {
    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.batchfile_radiog, "field 'radioGroup'", RadioGroup.class);
    target.voice_recycler = Utils.findRequiredViewAsType(source, R.id.voice_recycler, "field 'voice_recycler'", RecyclerView.class);
    target.check_a = Utils.findRequiredViewAsType(source, R.id.writefollow_check_a, "field 'check_a'", SuperButton.class);
    target.check_b = Utils.findRequiredViewAsType(source, R.id.writefollow_check_b, "field 'check_b'", SuperButton.class);
    target.check_c = Utils.findRequiredViewAsType(source, R.id.writefollow_check_c, "field 'check_c'", SuperButton.class);
    target.check_d = Utils.findRequiredViewAsType(source, R.id.writefollow_check_d, "field 'check_d'", SuperButton.class);
    target.writefollow_edit = Utils.findRequiredViewAsType(source, R.id.writefollow_edit, "field 'writefollow_edit'", EditText.class);
    target.writefollow_IBM = Utils.findRequiredViewAsType(source, R.id.writefollow_IBM, "field 'writefollow_IBM'", ImageView.class);
    target.check_btn = Utils.findRequiredViewAsType(source, R.id.writefollow_check_btn, "field 'check_btn'", SuperButton.class);
  }

  @Override
  public void unbind() {
    WriteFollowUpFragment target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.voice_recycler = null;
    target.check_a = null;
    target.check_b = null;
    target.check_c = null;
    target.check_d = null;
    target.writefollow_edit = null;
    target.writefollow_IBM = null;
    target.check_btn = null;
  }
}
