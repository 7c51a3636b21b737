/*
 * Connects the fragment's annotated fields and button clicks to the inflated view, and disconnects
 * them again. The constructor looks up each view by id in source and casts it to the field's type.
 * If a view is missing or of the wrong type, the lookup fails with a message that names the field.
 * The three buttons also get debouncing listeners that forward to the fragment's single onClick,
 * and they are kept in fields so unbind can clear them. unbind nulls every field and listener, and
 * it may run only once.
 */
package com.privevan.yc.fragment.profile;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavetia.frame.widget.SnStarBar;
import com.quavetia.frame.widget.image.SnImageView;
import com.privevan.yc.R;
import com.xuexiang.xui.widget.layout.XUIRelativeLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class AuditDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to detect a second call.
   */
  private AuditDetailFragment target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View uploadButtonView;

  private View refuseButtonView;

  private View adoptButtonView;

  /**
   * Must run after the layout is inflated, because every lookup is required. Each button is first
   * found as a plain View, then kept and cast, so one reference serves both the field and the
   * listener.
   */
  public AuditDetailFragment_ViewBinding(final AuditDetailFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.snBar = Utils.findRequiredViewAsType(source, R.id.snBar, "field 'snBar'", SnStarBar.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvBaoBeiName = Utils.findRequiredViewAsType(source, R.id.tvBaoBeiName, "field 'tvBaoBeiName'", TextView.class);
    target.tvBuildName = Utils.findRequiredViewAsType(source, R.id.tvBuildName, "field 'tvBuildName'", TextView.class);
    target.tvLookTime = Utils.findRequiredViewAsType(source, R.id.tvLookTime, "field 'tvLookTime'", TextView.class);
    target.tvBaoBeiTime = Utils.findRequiredViewAsType(source, R.id.tvBaoBeiTime, "field 'tvBaoBeiTime'", TextView.class);
    target.llBeizhu = Utils.findRequiredViewAsType(source, R.id.llBeizhu, "field 'llBeizhu'", LinearLayout.class);
    target.tvBeizhu = Utils.findRequiredViewAsType(source, R.id.tvBeizhu, "field 'tvBeizhu'", TextView.class);
    target.llDaiKanPinZheng = Utils.findRequiredViewAsType(source, R.id.llDaiKanPinZheng, "field 'llDaiKanPinZheng'", LinearLayout.class);
    target.tvDaikanPz = Utils.findRequiredViewAsType(source, R.id.tvDaikanPz, "field 'tvDaikanPz'", TextView.class);
    target.recyclerViewDaiKanPinZheng = Utils.findRequiredViewAsType(source, R.id.recyclerViewDaiKanPinZheng, "field 'recyclerViewDaiKanPinZheng'", RecyclerView.class);
    target.llRenGou = Utils.findRequiredViewAsType(source, R.id.llRenGou, "field 'llRenGou'", LinearLayout.class);
    target.recyclerViewRen = Utils.findRequiredViewAsType(source, R.id.recyclerViewRen, "field 'recyclerViewRen'", RecyclerView.class);
    target.llPay = Utils.findRequiredViewAsType(source, R.id.llPay, "field 'llPay'", LinearLayout.class);
    target.recyclerViewPay = Utils.findRequiredViewAsType(source, R.id.recyclerViewPay, "field 'recyclerViewPay'", RecyclerView.class);
    target.llCertificate = Utils.findRequiredViewAsType(source, R.id.llCertificate, "field 'llCertificate'", LinearLayout.class);
    target.recyclerViewCertificate = Utils.findRequiredViewAsType(source, R.id.recyclerViewCertificate, "field 'recyclerViewCertificate'", RecyclerView.class);
    target.llLooksingle = Utils.findRequiredViewAsType(source, R.id.llLooksingle, "field 'llLooksingle'", LinearLayout.class);
    target.recyclerViewLooksingle = Utils.findRequiredViewAsType(source, R.id.recyclerViewLooksingle, "field 'recyclerViewLooksingle'", RecyclerView.class);
    target.ll_examine = Utils.findRequiredViewAsType(source, R.id.ll_examine, "field 'll_examine'", XUIRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.audit_upload_btn, "field 'upload_btn' and method 'onClick'");
    target.upload_btn = Utils.castView(view, R.id.audit_upload_btn, "field 'upload_btn'", TextView.class);
    uploadButtonView = view;
    // The debouncing listener suppresses rapid repeat taps, so a quick double tap does not send
    // two status requests or open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.audit_refuse_btn, "field 'refuse_btn' and method 'onClick'");
    target.refuse_btn = Utils.castView(view, R.id.audit_refuse_btn, "field 'refuse_btn'", SuperButton.class);
    refuseButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The approve button is bound in the same way, and all three forward to the same onClick,
    // which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.audit_adopt_btn, "field 'adopt_btn' and method 'onClick'");
    target.adopt_btn = Utils.castView(view, R.id.audit_adopt_btn, "field 'adopt_btn'", SuperButton.class);
    adoptButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The image views are bound last. A layout that lacks either id fails here, even though the
    // image is shown only for type 1 records.
    target.llBaobeiPhoto = Utils.findRequiredViewAsType(source, R.id.llBaobeiPhoto, "field 'llBaobeiPhoto'", LinearLayout.class);
    target.ivBaobeiPhoto = Utils.findRequiredViewAsType(source, R.id.ivBaobeiPhoto, "field 'ivBaobeiPhoto'", SnImageView.class);
  }

  @Override
  public void unbind() {
    AuditDetailFragment target = this.target;
    // A second call throws, so the fragment must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that the check above catches any later call.
    this.target = null;

    target.tvTitle = null;
    target.snBar = null;
    target.tvState = null;
    target.tvPhone = null;
    target.tvBaoBeiName = null;
    target.tvBuildName = null;
    target.tvLookTime = null;
    target.tvBaoBeiTime = null;
    target.llBeizhu = null;
    target.tvBeizhu = null;
    target.llDaiKanPinZheng = null;
    target.tvDaikanPz = null;
    target.recyclerViewDaiKanPinZheng = null;
    target.llRenGou = null;
    target.recyclerViewRen = null;
    target.llPay = null;
    target.recyclerViewPay = null;
    target.llCertificate = null;
    target.recyclerViewCertificate = null;
    target.llLooksingle = null;
    target.recyclerViewLooksingle = null;
    target.ll_examine = null;
    target.upload_btn = null;
    target.refuse_btn = null;
    target.adopt_btn = null;
    target.llBaobeiPhoto = null;
    target.ivBaobeiPhoto = null;

    // Removing the listeners drops the references they hold to the fragment through the captured
    // target.
    uploadButtonView.setOnClickListener(null);
    uploadButtonView = null;
    refuseButtonView.setOnClickListener(null);
    refuseButtonView = null;
    adoptButtonView.setOnClickListener(null);
    adoptButtonView = null;
  }
}
