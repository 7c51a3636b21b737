/*
 * Connects a HouseSourceFragment to the views of its inflated layout. The constructor looks up
 * each view by id under source and stores it in the matching fragment field. For seven clickable
 * views it also installs a listener that forwards to the fragment's onClick. unbind reverses this
 * by nulling every field and detaching those listeners, and it may run only once per binding. The
 * seven clickable views are also kept in this object's own fields, because unbind still needs them
 * after the fragment's references are cleared.
 */
package com.privevan.yc.fragment.hous;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.privevan.yc.R;

public class HouseSourceFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled at the start of unbind; null marks a binding that has
   * already been released.
   */
  private HouseSourceFragment target;

  /**
   * Held apart from target.ivShare so unbind can still reach the view to remove its listener; the
   * six View fields below play the same role for their own clickable views.
   */
  private View ivShareView;

  private View llRoomView;

  private View llPriceView;

  private View llSortView;

  private View llMoreView;

  private View llAreaView;

  private View searchEwmView;

  public HouseSourceFragment_ViewBinding(final HouseSourceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting the description when the id is absent
    // under source, so a layout missing any of these ids fails here instead of later with a null
    // field.
    target.viewHeight = Utils.findRequiredView(source, R.id.viewHeight, "field 'viewHeight'");
    target.recyclerViewTop = Utils.findRequiredViewAsType(source, R.id.recyclerViewTop, "field 'recyclerViewTop'", RecyclerView.class);
    // The shared local view carries each clickable view from lookup, through the typed cast, into
    // its holder field and listener setup; it is reassigned for each of the seven.
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'onClick'");
    // castView throws if the view found under this id is not an ImageView, so a type mismatch in
    // the layout surfaces at bind time.
    target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable, posted to the
    // main thread, has run, then calls doClick. Every clickable view here passes itself to the
    // same onClick, so the fragment must branch on the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
    target.search_edit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'search_edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.llRoom, "field 'llRoom' and method 'onClick'");
    target.llRoom = Utils.castView(view, R.id.llRoom, "field 'llRoom'", LinearLayout.class);
    llRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tvRoom, "field 'tvRoom'", TextView.class);
    target.ivRoom = Utils.findRequiredViewAsType(source, R.id.ivRoom, "field 'ivRoom'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llPrice, "field 'llPrice' and method 'onClick'");
    target.llPrice = Utils.castView(view, R.id.llPrice, "field 'llPrice'", LinearLayout.class);
    llPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.ivPrice = Utils.findRequiredViewAsType(source, R.id.ivPrice, "field 'ivPrice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llSort, "field 'llSort' and method 'onClick'");
    target.llSort = Utils.castView(view, R.id.llSort, "field 'llSort'", LinearLayout.class);
    llSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tvSort, "field 'tvSort'", TextView.class);
    target.ivSort = Utils.findRequiredViewAsType(source, R.id.ivSort, "field 'ivSort'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llMore, "field 'llMore' and method 'onClick'");
    target.llMore = Utils.castView(view, R.id.llMore, "field 'llMore'", LinearLayout.class);
    llMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llArea, "field 'llArea' and method 'onClick'");
    target.llArea = Utils.castView(view, R.id.llArea, "field 'llArea'", LinearLayout.class);
    llAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.ivArea = Utils.findRequiredViewAsType(source, R.id.ivArea, "field 'ivArea'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.search_ewm, "field 'search_ewm' and method 'onClick'");
    target.search_ewm = Utils.castView(view, R.id.search_ewm, "field 'search_ewm'", ImageView.class);
    searchEwmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HouseSourceFragment target = this.target;
    // A second unbind reaches this check, because the first call nulls this.target before touching
    // anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the released view hierarchy be collected while the
    // fragment object lives on. Any later use of one of these fields then fails at once with a
    // NullPointerException.
    target.viewHeight = null;
    target.recyclerViewTop = null;
    target.ivShare = null;
    target.frameLayout = null;
    target.swipeRefresh = null;
    target.appbarlayout = null;
    target.search_edit = null;
    target.llRoom = null;
    target.tvRoom = null;
    target.ivRoom = null;
    target.llPrice = null;
    target.tvPrice = null;
    target.ivPrice = null;
    target.llSort = null;
    target.tvSort = null;
    target.ivSort = null;
    target.llMore = null;
    target.tvMore = null;
    target.ivMore = null;
    target.llArea = null;
    target.tvArea = null;
    target.ivArea = null;
    target.search_ewm = null;

    // Each anonymous listener captures target, so a view still holding one would keep the fragment
    // reachable; clearing the listeners breaks that link. These fields are non-null here because
    // the constructor either set all seven or threw.
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    llRoomView.setOnClickListener(null);
    llRoomView = null;
    llPriceView.setOnClickListener(null);
    llPriceView = null;
    llSortView.setOnClickListener(null);
    llSortView = null;
    llMoreView.setOnClickListener(null);
    llMoreView = null;
    llAreaView.setOnClickListener(null);
    llAreaView = null;
    searchEwmView.setOnClickListener(null);
    searchEwmView = null;
  }
}
