/*
 * Shows a list of tag strings, one per hometagadapter row, by writing each string into the row's
 * name TextView. HourseListAdapter builds a new one for each house row, and it has no click
 * handling.
 */
package com.privevan.yc.fragment.hous.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privevan.yc.R;

import java.util.List;

public class HomeTagAdapter extends RecyclerView.Adapter<HomeTagAdapter.HomeTagHolder> {

    private List<String> listTag;

    public HomeTagAdapter(List<String> listTag) {
        this.listTag = listTag;
    }

    @Override
    public HomeTagHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HomeTagHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.hometagadapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HomeTagHolder holder, int position) {
        // Holders are recycled, so the text is overwritten from the current position on every
        // bind.
        String s = listTag.get(position);
        holder.name.setText(s);
    }

    @Override
    public int getItemCount() {
        // A null tag list yields zero rows instead of failing.
        return listTag == null ? 0 : listTag.size();
    }

    public class HomeTagHolder extends RecyclerView.ViewHolder {

        private final TextView name;

        public HomeTagHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
        }
    }
}
