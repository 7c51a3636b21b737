/*
 * Binds eight TextView fields of a BandLookNumFragment to views looked up by id in a given root
 * view, and clears them again on unbind. The constructor resolves each field with ButterKnife's
 * Utils.findRequiredViewAsType; unbind drops the target and then nulls every field, so a second
 * unbind throws.
 */
package com.privevan.yc.fragment.hous;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevan.yc.R;

public class BandLookNumFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private BandLookNumFragment target;

  public BandLookNumFragment_ViewBinding(BandLookNumFragment target, View source) {
    this.target = target;

    // Each lookup fails at once when the id is absent from source or the view is not a TextView;
    // the quoted text names the field in that error.
    target.bandlook_num = Utils.findRequiredViewAsType(source, R.id.bandlook_num, "field 'bandlook_num'", TextView.class);
    target.bandlook_numstate = Utils.findRequiredViewAsType(source, R.id.bandlook_numstate, "field 'bandlook_numstate'", TextView.class);
    target.bandlook_sevensee_num = Utils.findRequiredViewAsType(source, R.id.bandlook_sevensee_num, "field 'bandlook_sevensee_num'", TextView.class);
    target.bandlook_sevensee_state = Utils.findRequiredViewAsType(source, R.id.bandlook_sevensee_state, "field 'bandlook_sevensee_state'", TextView.class);
    target.bandlook_rate = Utils.findRequiredViewAsType(source, R.id.bandlook_rate, "field 'bandlook_rate'", TextView.class);
    target.bandlook_ratestate = Utils.findRequiredViewAsType(source, R.id.bandlook_ratestate, "field 'bandlook_ratestate'", TextView.class);
    target.bandlook_sevensee_rate = Utils.findRequiredViewAsType(source, R.id.bandlook_sevensee_rate, "field 'bandlook_sevensee_rate'", TextView.class);
    target.bandlook_sevensee_ratestate = Utils.findRequiredViewAsType(source, R.id.bandlook_sevensee_ratestate, "field 'bandlook_sevensee_ratestate'", TextView.class);
  }

  @Override
  public void unbind() {
    BandLookNumFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call hits the check above instead of
    // touching the fragment again.
    this.target = null;

    target.bandlook_num = null;
    target.bandlook_numstate = null;
    target.bandlook_sevensee_num = null;
    target.bandlook_sevensee_state = null;
    target.bandlook_rate = null;
    target.bandlook_ratestate = null;
    target.bandlook_sevensee_rate = null;
    target.bandlook_sevensee_ratestate = null;
  }
}
