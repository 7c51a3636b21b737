/*
 * Binds menu options as text rows whose color marks the selected entry.
 */
package com.privevan.yc.adapter;

import android.content.Context;
import android.widget.TextView;

import com.quavetia.frame.adapter.recyclerview.SnBaseRecyclerMonoAdapter;
import com.quavetia.frame.adapter.recyclerview.SnBaseViewHolder;
import com.privevan.yc.R;
import com.privevan.yc.adapter.entity.MuneBean;

public class SnYXMonoAdapter extends SnBaseRecyclerMonoAdapter<MuneBean> {


    public SnYXMonoAdapter(Context context) {
        super(context);
    }

    @Override
    public int bindLayoutId() {
        return R.layout.mune_start_laout;
    }

    /**
     * Selected entries draw in the app green color and all others in black, so a changed selection
     * shows only after its rows are rebound.
     */
    @Override
    public void bindViewData(Context context, SnBaseViewHolder snBaseViewHolder, MuneBean muneBean, int i) {
        getDate();
        ((TextView) snBaseViewHolder.getView(R.id.tv_text)).setText(muneBean.getValue());

        ((TextView) snBaseViewHolder.getView(R.id.tv_text)).setTextColor(muneBean.isSelect() ? context.getResources().getColor(R.color.app_green_color) : context.getResources().getColor(R.color.black));

    }
}
