/*
 * Renders MuneBean menu entries through SnBaseRecyclerMonoAdapter. Each row shows the entry's
 * value, with the color_99 background when the entry is selected and white otherwise.
 */
package com.privevan.yc.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quavetia.frame.adapter.recyclerview.SnBaseRecyclerMonoAdapter;
import com.quavetia.frame.adapter.recyclerview.SnBaseViewHolder;
import com.privevan.yc.R;
import com.privevan.yc.adapter.entity.MuneBean;

public class SnMuneMonoAdapter extends SnBaseRecyclerMonoAdapter<MuneBean> {

    public SnMuneMonoAdapter(Context context) {
        super(context);

    }

    @Override
    public int bindLayoutId() {
        // Row layout id handed to the base adapter.
        return R.layout.mune_more_laout;
    }

    @Override
    public void bindViewData(Context context, SnBaseViewHolder snBaseViewHolder, MuneBean muneBean, int position) {




        TextView viewById = (TextView) snBaseViewHolder.getView(R.id.tv_text);
        viewById.setText(muneBean.getValue());

        View convertView = snBaseViewHolder.getConvertView();

        // Both branches set the background, so a reused row does not keep the previous entry's
        // selection state.
        if (muneBean.isSelect()) {
            convertView.setBackgroundResource(R.color.color_99);
        } else {
            convertView.setBackgroundResource(R.color.white);
        }
    }
}
