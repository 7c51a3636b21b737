/*
 * Lists ProjectClassCheckBean entries as department-name rows that reuse the
 * adapter_projectname_item layout, filling only the name TextView. A checked entry's name is drawn
 * in one color and an unchecked one in another. Both colors are set on every bind, so a recycled
 * row never keeps a stale color. Taps report the bound position to the OnItemClick listener; the
 * adapter itself never changes isChecked.
 */
package com.privevan.yc.fragment.hous.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privevan.yc.R;
import com.privevan.yc.adapter.entity.ProjectClassCheckBean;
import com.privevan.yc.click_item.OnItemClick;

import java.util.List;

public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ReportHolder> {

    private List<ProjectClassCheckBean> list;

    private OnItemClick onItemClick;

    public void setOnClickListener(OnItemClick listener) {
        onItemClick = listener;
    }

    public ReportAdapter(List<ProjectClassCheckBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ReportHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReportHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_projectname_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReportHolder holder, int position) {
        holder.projectname_name.setText(list.get(position).getDeptName());
        if (list.get(position).isChecked()) {
            // Colors are full ARGB ints with alpha FF, so setTextColor receives an opaque color.
            holder.projectname_name.setTextColor(0xFF51CA77);
        } else {
            holder.projectname_name.setTextColor(0xFF363636);
        }
        // Only attached when a listener exists at bind time, so set it before the list is shown.
        if (onItemClick != null) {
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
        // Zero rows for a null list.
        return list == null ? 0 : list.size();
    }

    public class ReportHolder extends RecyclerView.ViewHolder {

        private final TextView projectname_name;

        public ReportHolder(@NonNull View itemView) {
            super(itemView);
            projectname_name = itemView.findViewById(R.id.projectname_name);
        }
    }
}
