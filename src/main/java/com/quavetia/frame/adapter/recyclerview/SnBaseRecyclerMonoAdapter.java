/*
 * Adapts a typed list to a RecyclerView in which every row uses the one layout from bindLayoutId
 * and is filled by bindViewData. getItemViewType keeps its default here, so all rows share a
 * single view type. refresh, addMore, updateData, updateItem and removeItem edit the shared list
 * and send the matching notification. Click handlers are wired when holders are created, so
 * listeners must be set before that.
 */
package com.quavetia.frame.adapter.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * SnBaseRecyclerMonoAdapter<br>
 * 通用的RecyclerView 单布局Adapter，可用于所有RecyclerView的Adapter<br> 泛型T代表用户可用的数据源类型
 */
public abstract class SnBaseRecyclerMonoAdapter<T> extends RecyclerView.Adapter<SnBaseViewHolder> {
    private Context mContext;
    private List<T> data;
    // 列表项点击事件回调
    private OnItemClickListener itemClickListener;
    // 列表子项的控件点击事件回调
    private OnItemViewClickListener viewClickListener;
    // 列表项长按事件回调
    private OnItemLongClickListener itemLongClickListener;
    // 记录holder
    private List<SnBaseViewHolder> viewHolders;
    /**
     * Id of the child view in each row that receives the child click handler; it stays 0 until
     * setOnViewClickListener sets it.
     */
    private int viewClickId = 0;

    public SnBaseRecyclerMonoAdapter(Context context) {
        mContext = context;
        viewHolders = new ArrayList<>();
        data = new ArrayList<>();
    }

    /**
     * 刷新列表 清空之前的数据
     *
     * @param lists List<T>
     */
    public void refresh(List<T> lists) {
        // Old data is always cleared. Null or empty input leaves the list empty and still notifies
        // a full change, and any exception here is swallowed.
        try {
            data.clear();
            if (lists != null && !lists.isEmpty()) {
                data.addAll(lists);
            }
            notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * 添加更多
     *
     * @param lists List<T>
     */
    public void addMore(List<T> lists) {
        // Null or empty input changes nothing. Otherwise the insert is reported at the old size: 5
        // items plus 3 gives an insert at 5 with count 3.
        if (lists == null) return;
        try {
            if (!lists.isEmpty()) {
                data.addAll(lists);
                notifyItemRangeInserted(data.size() - lists.size(), lists.size());
            }
        } catch (Exception e) {
        }
    }

    /**
     * With 4 old items and 2 new ones, clear reports a removal of 4 rows at 0 and an insert of 2
     * at 0; without clear, the 2 are inserted at 4. Exceptions are not caught here.
     */
    public void updateData(List<T> items, boolean clear) {
        if (items == null) return;
        int start = data.size();
        int count = items.size();
        int start_ = start;
        if (clear) {
            data.clear();
            notifyItemRangeRemoved(0, start);
            start_ = 0;
        }
        data.addAll(items);
        notifyItemRangeInserted(start_, count);
    }

    /**
     * Replaces the item at position and notifies a change with the payload, or appends it when
     * position equals size and notifies an insert.
     */
    public void updateItem(int position, T item, @Nullable Object payload) {
        // An empty list is left as it is, so this cannot add the first item, and a position past
        // size is ignored.
        if (data.size() == 0) return;
        if (position > data.size()) return;
        boolean isAppend = position == data.size();
        if (position < data.size()) data.remove(position);
        data.add(position, item);
        if (isAppend) notifyItemInserted(position);
        else notifyItemChanged(position, payload);
    }

    /**
     * Out-of-range positions are ignored. The removal is followed by a change over all remaining
     * rows so that their bound positions are refreshed; removing index 1 of 4 reports removed(1)
     * and changed(0, 3).
     */
    public void removeItem(int position) {
        if (data.size() == 0) return;
        if (position >= data.size()) return;
        data.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(0, data.size());
    }

    /**
     * Returns the adapter's own list, not a copy, so edits made through it need a notify call to
     * show.
     */
    public List<T> getDate() {
        return data;
    }

    /**
     * 用户设置的ItemView布局文件
     *
     * @return int
     */
    public abstract int bindLayoutId();

    /**
     * 绑定列表项数据
     *
     * @param context Context
     * @param holder SnBaseViewHolder
     * @param data <T>
     * @param position int
     */
    public abstract void bindViewData(Context context, SnBaseViewHolder holder, T data, int position);

    /**
     * Every holder is inflated from bindLayoutId. If the child id is not found, the exception is
     * swallowed and the row gets no child handler.
     */
    @NonNull
    @Override
    public SnBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final SnBaseViewHolder holder = SnBaseViewHolder.getHolder(mContext, parent, bindLayoutId());
        if (itemClickListener != null)
            holder.itemView.setOnClickListener(v -> SnBaseRecyclerMonoAdapter.this.onItemClick(holder, v));
        if (itemLongClickListener != null)
            holder.itemView.setOnLongClickListener(v -> SnBaseRecyclerMonoAdapter.this.onItemLongClick(holder, v));
        if (viewClickListener != null) {
            try {
                holder.getView(viewClickId).setOnClickListener(v -> SnBaseRecyclerMonoAdapter.this.onItemViewClick(holder, v));
            } catch (Exception e) {
            }
        }
        return holder;
    }

    /**
     * 列表项点击事件
     *
     * @param holder SnBaseViewHolder
     * @param v View
     */
    private void onItemClick(SnBaseViewHolder holder, View v) {
        // The adapter position is read at click time. When it is missing, the list lookup throws
        // before the listener runs, and the click is dropped.
        try {
            itemClickListener.onClick(holder.getAdapterPosition(), data.get(holder.getAdapterPosition()));
        } catch (Exception e) {
        }
    }

    /**
     * 列表项长按事件
     *
     * @param holder SnBaseViewHolder
     * @param v View
     * @return boolean
     */
    private boolean onItemLongClick(SnBaseViewHolder holder, View v) {
        try {
            itemLongClickListener.onLongClick(holder.getAdapterPosition(), data.get(holder.getAdapterPosition()));
        } catch (Exception e) {
        }
        // Returns true so the long press is consumed and the click does not fire too.
        return true;
    }

    /**
     * 列表子项的控件点击事件
     *
     * @param holder SnBaseViewHolder
     * @param v View
     */
    private void onItemViewClick(SnBaseViewHolder holder, View v) {
        try {
            viewClickListener.onClick(holder.getAdapterPosition(), data.get(holder.getAdapterPosition()));
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * A slot that was never bound holds null, and a position past the last bound one throws
     * IndexOutOfBoundsException.
     */
    public SnBaseViewHolder getItemViewHolder(int position) {
        return viewHolders.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull SnBaseViewHolder holder, int position) {
        // Reads the item, and the slot used to record the holder, from the holder's layout
        // position rather than from the position argument.
        bindViewData(mContext, holder, data.get(holder.getLayoutPosition()), holder.getLayoutPosition());
        if (viewHolders != null) {
            if (position < viewHolders.size()) {
                viewHolders.set(holder.getLayoutPosition(), holder);
            } else {
                // Slots before the position are filled with null so a jump further ahead can be
                // stored.
                while (viewHolders.size() < holder.getLayoutPosition()) viewHolders.add(null);
                viewHolders.add(holder.getLayoutPosition(), holder);
            }
        }
    }

    /**
     * @param listener OnItemClickListener 设置列表项点击事件
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * @param listener OnItemLongClickListener 设置列表项长按事件
     */
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    /**
     * @param id int
     * @param listener OnItemViewClickListener 设置列表子项的控件点击事件
     */
    public void setOnViewClickListener(int id, OnItemViewClickListener listener) {
        // The id and listener apply only to holders created after this call.
        this.viewClickId = id;
        this.viewClickListener = listener;
    }

    /**
     * 列表项点击事件
     */
    public interface OnItemClickListener {
        void onClick(int position, Object obj);
    }

    /**
     * 列表子项的控件点击事件
     */
    public interface OnItemViewClickListener {
        void onClick(int position, Object obj);
    }

    /**
     * 列表项长按事件
     */
    public interface OnItemLongClickListener {
        void onLongClick(int position, Object obj);
    }

}
