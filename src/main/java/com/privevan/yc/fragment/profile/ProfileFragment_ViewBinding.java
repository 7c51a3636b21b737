/*
 * Connects ProfileFragment's annotated view fields to the inflated layout and releases them. The
 * constructor looks up each of the eleven views by id and assigns it to the matching field of the
 * fragment. unbind sets the same fields back to null.
 */
package com.privevan.yc.fragment.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevan.yc.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.layout.XUIRelativeLayout;

public class ProfileFragment_ViewBinding implements Unbinder {
    private ProfileFragment target;

    public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type. The quoted field name only appears in that error message.
        target.rivHeadPic = Utils.findRequiredViewAsType(source, R.id.riv_head_pic, "field 'rivHeadPic'", RadiusImageView.class);
        target.rl_bg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rl_bg'", XUIRelativeLayout.class);
        target.rivHeadName = Utils.findRequiredViewAsType(source, R.id.riv_head_name, "field 'rivHeadName'", TextView.class);
        target.tvHeadPhone = Utils.findRequiredViewAsType(source, R.id.tv_head_phone, "field 'tvHeadPhone'", TextView.class);
        target.tvQualificationAuditStatus = Utils.findRequiredViewAsType(source, R.id.tv_qualification_audit_status, "field 'tvQualificationAuditStatus'", TextView.class);
        target.companyManagement = Utils.findRequiredViewAsType(source, R.id.my_company_management, "field 'companyManagement'", TextView.class);
        target.myStoreQrcode = Utils.findRequiredViewAsType(source, R.id.my_store_qrcode, "field 'myStoreQrcode'", TextView.class);
        target.myCollection = Utils.findRequiredViewAsType(source, R.id.my_collection, "field 'myCollection'", TextView.class);
        target.myCustomerService = Utils.findRequiredViewAsType(source, R.id.my_customer_service, "field 'myCustomerService'", TextView.class);
        target.loginout = Utils.findRequiredViewAsType(source, R.id.my_login_out, "field 'loginout'", TextView.class);
        target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tvAbout, "field 'tvAbout'", TextView.class);
    }


    /**
     * Works only once: the stored target is cleared first, so a second call finds null and throws.
     */
    @Override
    public void unbind() {
        ProfileFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to views that belong to the destroyed
        // layout.
        target.rivHeadPic = null;
        target.rl_bg = null;
        target.rivHeadName = null;
        target.tvHeadPhone = null;
        target.tvQualificationAuditStatus = null;
        target.companyManagement = null;
        target.myStoreQrcode = null;
        target.myCollection = null;
        target.myCustomerService = null;
        target.loginout = null;
        target.tvAbout = null;

    }
}
