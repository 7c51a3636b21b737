/*
 * Renders MuneBean entries as text rows through the SnBaseRecyclerMonoAdapter hooks; the text is
 * green when the entry is selected and black otherwise.
 */
package com.privevan.yc.adapter;

import android.content.Context;
import android.widget.TextView;

import com.quavetia.frame.adapter.recyclerview.SnBaseRecyclerMonoAdapter;
import com.quavetia.frame.adapter.recyclerview.SnBaseViewHolder;
import com.privevan.yc.R;
import com.privevan.yc.adapter.entity.MuneBean;

public class SnStateMonoAdapter extends SnBaseRecyclerMonoAdapter<MuneBean> {


    public SnStateMonoAdapter(Context context) {
        super(context);
    }

    @Override
    public int bindLayoutId() {
        // Row layout id used for every entry.
        return R.layout.mune_state_laout;
    }

    @Override
    public void bindViewData(Context context, SnBaseViewHolder snBaseViewHolder, MuneBean muneBean, int position) {
        TextView tvShow = (TextView) snBaseViewHolder.getView(R.id.tv_text);
        tvShow.setText(muneBean.getValue());

        // The colour is set on every bind, in both states, so a recycled row never keeps an
        // earlier entry's highlight.
        TextView viewById = (TextView) snBaseViewHolder.getView(R.id.tv_text);
        viewById.setTextColor(muneBean.isSelect() ? context.getResources().getColor(R.color.app_green_color) : context.getResources().getColor(R.color.black));
    }
}
