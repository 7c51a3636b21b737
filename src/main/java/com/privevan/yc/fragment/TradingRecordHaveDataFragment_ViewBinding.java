/*
 * Connects TradingRecordHaveDataFragment's annotated fields to the views of its inflated layout
 * and later disconnects them. The constructor looks up each view by id in the given root and
 * assigns it, cast to the field's type; unbind clears the same fields. Every id here must match a
 * @BindView field in the fragment, and a view added there needs a matching line in both methods.
 */
package com.privevan.yc.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevan.yc.R;

public class TradingRecordHaveDataFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it becomes null once unbind runs, which is how a second
   * unbind is detected.
   */
  private TradingRecordHaveDataFragment target;

  public TradingRecordHaveDataFragment_ViewBinding(TradingRecordHaveDataFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing from the layout or
    // the view has another type, so a layout change fails here rather than as a later null.
    target.tradreceord_id = Utils.findRequiredViewAsType(source, R.id.tradreceord_id, "field 'tradreceord_id'", TextView.class);
    target.tradreceord_name = Utils.findRequiredViewAsType(source, R.id.tradreceord_name, "field 'tradreceord_name'", TextView.class);
    target.tradreceord_phone = Utils.findRequiredViewAsType(source, R.id.tradreceord_phone, "field 'tradreceord_phone'", TextView.class);
    target.tradreceord_cardNum = Utils.findRequiredViewAsType(source, R.id.tradreceord_cardNum, "field 'tradreceord_cardNum'", EditText.class);
    target.tradreceord_buildname = Utils.findRequiredViewAsType(source, R.id.tradreceord_buildname, "field 'tradreceord_buildname'", TextView.class);
    target.tradreceord_building = Utils.findRequiredViewAsType(source, R.id.tradreceord_building, "field 'tradreceord_building'", EditText.class);
    target.tradreceord_element = Utils.findRequiredViewAsType(source, R.id.tradreceord_element, "field 'tradreceord_element'", EditText.class);
    target.tradreceord_roomno = Utils.findRequiredViewAsType(source, R.id.tradreceord_roomno, "field 'tradreceord_roomno'", EditText.class);
    target.tradreceord_area = Utils.findRequiredViewAsType(source, R.id.tradreceord_area, "field 'tradreceord_area'", EditText.class);
    target.tradreceord_money = Utils.findRequiredViewAsType(source, R.id.tradreceord_money, "field 'tradreceord_money'", EditText.class);
    target.tradreceord_rgtime = Utils.findRequiredViewAsType(source, R.id.tradreceord_rgtime, "field 'tradreceord_rgtime'", RelativeLayout.class);
    target.etRgTime = Utils.findRequiredViewAsType(source, R.id.etRgTime, "field 'etRgTime'", EditText.class);
    target.recylerViewRenGou = Utils.findRequiredViewAsType(source, R.id.recylerViewRenGou, "field 'recylerViewRenGou'", RecyclerView.class);
    target.recylerViewKeHu = Utils.findRequiredViewAsType(source, R.id.recylerViewKeHu, "field 'recylerViewKeHu'", RecyclerView.class);
    target.recylerViewJiaoKuan = Utils.findRequiredViewAsType(source, R.id.recylerViewJiaoKuan, "field 'recylerViewJiaoKuan'", RecyclerView.class);
    target.recylerViewDaiKan = Utils.findRequiredViewAsType(source, R.id.recylerViewDaiKan, "field 'recylerViewDaiKan'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TradingRecordHaveDataFragment target = this.target;
    // unbind may run only once per binding; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference lets the views be freed while the fragment object lives on; the
    // fields must not be used after this point.
    target.tradreceord_id = null;
    target.tradreceord_name = null;
    target.tradreceord_phone = null;
    target.tradreceord_cardNum = null;
    target.tradreceord_buildname = null;
    target.tradreceord_building = null;
    target.tradreceord_element = null;
    target.tradreceord_roomno = null;
    target.tradreceord_area = null;
    target.tradreceord_money = null;
    target.tradreceord_rgtime = null;
    target.etRgTime = null;
    target.recylerViewRenGou = null;
    target.recylerViewKeHu = null;
    target.recylerViewJiaoKuan = null;
    target.recylerViewDaiKan = null;
  }
}
