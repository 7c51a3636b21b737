/*
 * Lists ProjectNameCheckBean entries in adapter_projectname_item rows, showing each entry's name
 * and, in the area field, its extName. RecyclerView inflates a row and looks up its two TextViews
 * once per holder, then binds text by position. Row taps reach the OnItemClick listener with the
 * position, provided setOnClickListener was called before that row was bound.
 */
package com.privevan.yc.fragment.hous.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privevan.yc.R;
import com.privevan.yc.adapter.entity.ProjectNameCheckBean;
import com.privevan.yc.click_item.OnItemClick;

import java.util.List;

public class ProjectAdapter extends RecyclerView.Adapter<ProjectAdapter.ProjectHolder> {

    private List<ProjectNameCheckBean> list;

    /**
     * Checked at bind time only. Rows bound while this is null have no click listener until they
     * are bound again.
     */
    private OnItemClick onItemClick;

    public void setOnClickListener(OnItemClick listener) {
        onItemClick = listener;
    }

    public ProjectAdapter(List<ProjectNameCheckBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ProjectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProjectHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_projectname_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ProjectHolder holder, int position) {
        ProjectNameCheckBean s = list.get(position);
        holder.projectname_name.setText(s.getName());
        holder.tvArea.setText(s.getExtName());
        if (onItemClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position this row was bound at, not a value looked up at tap
                    // time.
                    onItemClick.onClickListener(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return list == null ? 0 : list.size();
    }

    public class ProjectHolder extends RecyclerView.ViewHolder {

        private final TextView projectname_name;
        private final TextView tvArea;

        public ProjectHolder(@NonNull View itemView) {
            super(itemView);
            projectname_name = itemView.findViewById(R.id.projectname_name);
            tvArea = itemView.findViewById(R.id.tvArea);
        }
    }
}
