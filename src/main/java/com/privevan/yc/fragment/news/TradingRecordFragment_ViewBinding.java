/*
 * Looks up the fragment's views in the source view by id, checks each against its expected type
 * and stores it in the matching fragment field. Five of those views also get a click listener that
 * forwards every tap to the fragment's single onClick, and they are kept here so their listeners
 * can be removed later. unbind reverses all of this: it nulls the fragment's view fields and
 * detaches the five listeners, and it may run only once because a second call throws.
 */
package com.privevan.yc.fragment.news;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevan.yc.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class TradingRecordFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound/unbound flag: it is non-null from construction until unbind, which uses
   * null to detect a repeated call.
   */
  private TradingRecordFragment target;

  /**
   * Each of these five fields holds one clickable view, so unbind can still reach it after the
   * fragment's own field has been cleared; views without a listener need no such field.
   */
  private View view7f090511;

  private View view7f090514;

  private View view7f090519;

  private View view7f0901cb;

  private View view7f090510;

  /**
   * Every lookup here is a required one: Butter Knife throws if an id is missing from source or a
   * view has the wrong type, and the quoted text names the field in that error. The layout
   * therefore must contain every id used below.
   */
  public TradingRecordFragment_ViewBinding(final TradingRecordFragment target, View source) {
    this.target = target;

    View view;
    target.tradreceord_id = Utils.findRequiredViewAsType(source, R.id.tradreceord_id, "field 'tradreceord_id'", TextView.class);
    target.tradreceord_name = Utils.findRequiredViewAsType(source, R.id.tradreceord_name, "field 'tradreceord_name'", TextView.class);
    target.tradreceord_phone = Utils.findRequiredViewAsType(source, R.id.tradreceord_phone, "field 'tradreceord_phone'", TextView.class);
    target.tradreceord_cardNum = Utils.findRequiredViewAsType(source, R.id.tradreceord_cardNum, "field 'tradreceord_cardNum'", EditText.class);
    target.tradreceord_buildname = Utils.findRequiredViewAsType(source, R.id.tradreceord_buildname, "field 'tradreceord_buildname'", TextView.class);
    // Clickable views are fetched once as a plain View so that the same reference can be cast into
    // the typed field and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tradreceord_building, "field 'tradreceord_building' and method 'onClick'");
    target.tradreceord_building = Utils.castView(view, R.id.tradreceord_building, "field 'tradreceord_building'", EditText.class);
    view7f090511 = view;
    // Butter Knife's debouncing listener drops rapid repeat taps before calling doClick; all five
    // listeners pass the tapped view on, so the fragment must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tradreceord_element, "field 'tradreceord_element' and method 'onClick'");
    target.tradreceord_element = Utils.castView(view, R.id.tradreceord_element, "field 'tradreceord_element'", EditText.class);
    view7f090514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tradreceord_roomno = Utils.findRequiredViewAsType(source, R.id.tradreceord_roomno, "field 'tradreceord_roomno'", EditText.class);
    target.tradreceord_area = Utils.findRequiredViewAsType(source, R.id.tradreceord_area, "field 'tradreceord_area'", EditText.class);
    target.tradreceord_money = Utils.findRequiredViewAsType(source, R.id.tradreceord_money, "field 'tradreceord_money'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tradreceord_rgtime, "field 'tradreceord_rgtime' and method 'onClick'");
    target.tradreceord_rgtime = Utils.castView(view, R.id.tradreceord_rgtime, "field 'tradreceord_rgtime'", RelativeLayout.class);
    view7f090519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etRgTime, "field 'etRgTime' and method 'onClick'");
    target.etRgTime = Utils.castView(view, R.id.etRgTime, "field 'etRgTime'", EditText.class);
    view7f0901cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tradreceord_btn, "field 'tradreceord_btn' and method 'onClick'");
    target.tradreceord_btn = Utils.castView(view, R.id.tradreceord_btn, "field 'tradreceord_btn'", SuperButton.class);
    view7f090510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four lists are only bound and get no listener, so unbind has nothing to detach for them.
    target.recylerViewRenGou = Utils.findRequiredViewAsType(source, R.id.recylerViewRenGou, "field 'recylerViewRenGou'", RecyclerView.class);
    target.recylerViewKeHu = Utils.findRequiredViewAsType(source, R.id.recylerViewKeHu, "field 'recylerViewKeHu'", RecyclerView.class);
    target.recylerViewJiaoKuan = Utils.findRequiredViewAsType(source, R.id.recylerViewJiaoKuan, "field 'recylerViewJiaoKuan'", RecyclerView.class);
    target.recylerViewDaiKan = Utils.findRequiredViewAsType(source, R.id.recylerViewDaiKan, "field 'recylerViewDaiKan'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TradingRecordFragment target = this.target;
    // Reading target into a local first lets the field be cleared at once while the fields below
    // are still reachable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field stops the fragment from holding views that belong to a discarded
    // layout.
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
    target.tradreceord_btn = null;
    target.recylerViewRenGou = null;
    target.recylerViewKeHu = null;
    target.recylerViewJiaoKuan = null;
    target.recylerViewDaiKan = null;

    // Listeners are removed through the stored views because the fragment fields were already
    // nulled above.
    view7f090511.setOnClickListener(null);
    view7f090511 = null;
    view7f090514.setOnClickListener(null);
    view7f090514 = null;
    view7f090519.setOnClickListener(null);
    view7f090519 = null;
    view7f0901cb.setOnClickListener(null);
    view7f0901cb = null;
    view7f090510.setOnClickListener(null);
    view7f090510 = null;
  }
}
