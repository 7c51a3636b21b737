/*
 * Binds the seven view fields of CompanyInfoFragment from its layout and releases them on unbind,
 * so a fragment whose view is gone no longer references those views.
 */
package com.privevan.yc.fragment.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevan.yc.R;

public class CompanyInfoFragment_ViewBinding implements Unbinder {
  private CompanyInfoFragment target;

  /**
   * A lookup fails immediately, naming the field, if an id is absent from source or its view is
   * not the expected TextView or ImageView.
   */
  public CompanyInfoFragment_ViewBinding(CompanyInfoFragment target, View source) {
    this.target = target;

    target.compinfo_name = Utils.findRequiredViewAsType(source, R.id.compinfo_name, "field 'compinfo_name'", TextView.class);
    target.compinfo_code = Utils.findRequiredViewAsType(source, R.id.compinfo_code, "field 'compinfo_code'", TextView.class);
    target.compinfo_address = Utils.findRequiredViewAsType(source, R.id.compinfo_address, "field 'compinfo_address'", TextView.class);
    target.compinfo_date = Utils.findRequiredViewAsType(source, R.id.compinfo_date, "field 'compinfo_date'", TextView.class);
    target.compinfo_referee = Utils.findRequiredViewAsType(source, R.id.compinfo_referee, "field 'compinfo_referee'", TextView.class);
    target.compinfo_city = Utils.findRequiredViewAsType(source, R.id.compinfo_city, "field 'compinfo_city'", TextView.class);
    target.compinfo_permit = Utils.findRequiredViewAsType(source, R.id.compinfo_permit, "field 'compinfo_permit'", ImageView.class);
  }

  @Override
  public void unbind() {
    // target is read and nulled first, so a repeated unbind throws instead of clearing twice.
    // After this the fragment's view fields are null and must not be touched.
    CompanyInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.compinfo_name = null;
    target.compinfo_code = null;
    target.compinfo_address = null;
    target.compinfo_date = null;
    target.compinfo_referee = null;
    target.compinfo_city = null;
    target.compinfo_permit = null;
  }
}
