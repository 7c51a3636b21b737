/*
 * Fills four count labels with fixed values when the view is created and puts the same icon at the
 * end of each count's paired status label; no data is fetched, and initListeners does nothing.
 */
package com.privevan.yc.fragment.hous;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import butterknife.BindView;

import com.privevan.yc.R;
import com.privevan.yc.activity.SnBaseFragment;
import com.xuexiang.xpage.annotation.Page;

@Page(name = "顾客统计")
public class BandLookNumFragment extends SnBaseFragment {


    @BindView(R.id.bandlook_num)
    TextView bandlook_num;
    @BindView(R.id.bandlook_numstate)
    TextView bandlook_numstate;
    @BindView(R.id.bandlook_rate)
    TextView bandlook_rate;
    @BindView(R.id.bandlook_ratestate)
    TextView bandlook_ratestate;
    @BindView(R.id.bandlook_sevensee_num)
    TextView bandlook_sevensee_num;
    @BindView(R.id.bandlook_sevensee_state)
    TextView bandlook_sevensee_state;
    @BindView(R.id.bandlook_sevensee_rate)
    TextView bandlook_sevensee_rate;
    @BindView(R.id.bandlook_sevensee_ratestate)
    TextView bandlook_sevensee_ratestate;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bandlooknum_layout;
    }

    @Override
    protected void initViews() {
        this.setDate(this.bandlook_num, this.bandlook_numstate, "5");
        this.setDate(this.bandlook_sevensee_num, this.bandlook_sevensee_state, "15");
        this.setDate(this.bandlook_rate, this.bandlook_ratestate, "12");
        this.setDate(this.bandlook_sevensee_rate, this.bandlook_sevensee_ratestate, "50");
    }

    @Override
    protected void initListeners() {

    }

    /**
     * Sets the count text, then gives the icon bounds at its minimum size before attaching it,
     * because setCompoundDrawables draws nothing for a drawable whose bounds were never set; the
     * icon goes in the right-hand slot, after the text.
     */
    private void setDate(TextView num, TextView numstate, String count) {
        num.setText(count);
        Drawable nav_up = getContext().getResources().getDrawable(R.mipmap.eye_log_icon);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        numstate.setCompoundDrawables(null, null, nav_up, null);
    }


}
