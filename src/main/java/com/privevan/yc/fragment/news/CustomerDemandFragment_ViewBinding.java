/*
 * Connects a CustomerDemandFragment to its inflated views: the constructor finds three TextViews
 * by id under the given root and assigns them to the fragment's fields, and unbind clears those
 * fields and the held fragment.
 */
package com.privevan.yc.fragment.news;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevan.yc.R;

public class CustomerDemandFragment_ViewBinding implements Unbinder {
  private CustomerDemandFragment target;

  public CustomerDemandFragment_ViewBinding(CustomerDemandFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, naming the field in the
    // message.
    target.customerdemand_term = Utils.findRequiredViewAsType(source, R.id.customerdemand_term, "field 'customerdemand_term'", TextView.class);
    target.customerdemand_hous = Utils.findRequiredViewAsType(source, R.id.customerdemand_hous, "field 'customerdemand_hous'", TextView.class);
    target.customerdemand_address = Utils.findRequiredViewAsType(source, R.id.customerdemand_address, "field 'customerdemand_address'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomerDemandFragment target = this.target;
    // A second unbind call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customerdemand_term = null;
    target.customerdemand_hous = null;
    target.customerdemand_address = null;
  }
}
