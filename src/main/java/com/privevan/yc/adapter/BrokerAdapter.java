/*
 * Shows a list of Boss2BrokerBean entries as single text rows. Each row shows the nick name,
 * tinted green when the entry is checked and in the normal text colour otherwise. Row clicks are
 * passed to an OnItemClick callback as the adapter position. The callback is read during binding,
 * so it must be set before rows are bound.
 */
package com.privevan.yc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privevan.yc.R;
import com.privevan.yc.bean.Boss2BrokerBean;
import com.privevan.yc.click_item.OnItemClick;

import java.util.List;

public class BrokerAdapter extends RecyclerView.Adapter<BrokerAdapter.BrokerHolder> {


    private List<Boss2BrokerBean> list;
    private Context context;

    /**
     * Keeps the caller's list by reference rather than copying it, so edits to it show once the
     * adapter is notified; a null list gives zero rows.
     */
    public BrokerAdapter(List<Boss2BrokerBean> listBroker) {
        list = listBroker;
    }

    private OnItemClick onItemClick;

    public void setonclicklistener(OnItemClick messageAdapterClickListener) {
        this.onItemClick = messageAdapterClickListener;
    }
    @NonNull
    @Override
    public BrokerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Caches the context for the colour lookups in onBindViewHolder, which RecyclerView only
        // calls on a holder this method has already created.
        context = parent.getContext();
        return new BrokerHolder(LayoutInflater.from(context).inflate(R.layout.simple_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull BrokerHolder holder, int position) {


        Boss2BrokerBean bossBrokerBean = list.get(position);
        holder.viewById.setText(bossBrokerBean.getNickName());
        // Both branches set a colour because a recycled row keeps the colour of the entry it
        // showed last.
        if (bossBrokerBean.isCheck()){
            holder.viewById.setTextColor(context.getResources().getColor(R.color.app_green_color));
        }else {
            holder.viewById.setTextColor(context.getResources().getColor(R.color.app_text_color));
        }


        if (onItemClick != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.onClickListener(position);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return list == null?0:list.size();
    }

    public class BrokerHolder extends RecyclerView.ViewHolder {
        private final TextView viewById;

        public BrokerHolder(@NonNull View itemView) {
            super(itemView);

            viewById = itemView.findViewById(R.id.tv);

        }
    }
}
