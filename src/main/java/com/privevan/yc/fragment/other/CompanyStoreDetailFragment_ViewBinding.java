/*
 * Binds the five view fields of CompanyStoreDetailFragment from its layout and sets them to null
 * on unbind.
 */
package com.privevan.yc.fragment.other;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevan.yc.R;

public class CompanyStoreDetailFragment_ViewBinding implements Unbinder {
  private CompanyStoreDetailFragment target;

  /**
   * Each required lookup fails at once, quoting the field name, if its id is missing from source
   * or the view has another type.
   */
  public CompanyStoreDetailFragment_ViewBinding(CompanyStoreDetailFragment target, View source) {
    this.target = target;

    target.detail_title = Utils.findRequiredViewAsType(source, R.id.comstore_detail_title, "field 'detail_title'", TextView.class);
    target.detail_tag = Utils.findRequiredViewAsType(source, R.id.comstore_detail_tag, "field 'detail_tag'", TextView.class);
    target.detail_address = Utils.findRequiredViewAsType(source, R.id.comstore_detail_address, "field 'detail_address'", TextView.class);
    target.detail_storernum = Utils.findRequiredViewAsType(source, R.id.comstore_detail_storernum, "field 'detail_storernum'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.comstore_detail_recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets target be nulled before the fields, so calling unbind a second time
    // throws instead of repeating the work.
    CompanyStoreDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detail_title = null;
    target.detail_tag = null;
    target.detail_address = null;
    target.detail_storernum = null;
    target.mRecycler = null;
  }
}
