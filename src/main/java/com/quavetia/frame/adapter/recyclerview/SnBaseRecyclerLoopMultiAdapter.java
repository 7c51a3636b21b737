/*
 * Adapts a flat list of objects to a RecyclerView whose rows take their layout from a list of
 * SnBaseBindView objects, chosen by position rather than by data type. Layouts are registered
 * first with addItemView. Data then arrives through refresh, addMore, updateData, updateItem or
 * removeItem, and each of these edits the shared data list and sends the matching RecyclerView
 * notification. getItemViewType turns a position into an index in the layout list, and
 * onCreateViewHolder, onBindViewHolder and the grid span lookup all read the layout at that index.
 * Click, long-click and child-view listeners are attached only when a holder is created, so they
 * must be set before that.
 */
package com.quavetia.frame.adapter.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * recyclerView多布局循环适配器
 */
public abstract class SnBaseRecyclerLoopMultiAdapter extends RecyclerView.Adapter<SnBaseViewHolder> {
    private Context mContext;
    //当前数据源
    private List<Object> data;
    //item布局集合
    private List<SnBaseBindView> itemViews;
    //记录holder
    private List<SnBaseViewHolder> viewHolders;
    // 列表项点击事件回调
    private OnItemClickListener itemClickListener;
    // 列表子项的控件点击事件回调
    private OnItemViewClickListener viewClickListener;
    // 列表项长按事件回调
    private OnItemLongClickListener itemLongClickListener;
    // 带有GridLayoutManager的RecyclerView需要用户设置每个Item占几列
    private RecyclerView.LayoutManager layoutManager;

    // 列表是否是可复用的,即如果数据源不够多个item布局轮询
    private boolean loop = false;

    /**
     * Id of the child view in each row that receives the child click handler; it stays 0 until
     * setOnViewClickListener sets it.
     */
    private int viewClickId = 0;

    /**
     * Data and the holder record start empty, but the layout list stays null until the first
     * addItemView, so at least one layout must be added before any row is shown.
     */
    public SnBaseRecyclerLoopMultiAdapter(Context context) {
        mContext = context;
        viewHolders = new ArrayList<>();
        data = new ArrayList<>();
    }

    public void addItemView(SnBaseBindView view) {
        if (itemViews == null) itemViews = new ArrayList<>();
        itemViews.add(view);
    }

    /**
     * Creates the layout with its no-argument constructor. If that throws, it falls back to the
     * first declared constructor and passes this adapter as the only argument, which fits a
     * non-static inner class declared in the adapter. Reflection errors in the fallback are
     * printed, and the layout is then not added.
     */
    public void addItemView(Class<? extends SnBaseBindView> clas) {
        if (itemViews == null) itemViews = new ArrayList<>();
        try {
            itemViews.add(clas.newInstance());
        } catch ( Exception e) {
            try{
                Class<?> c = Class.forName(clas.getName());
                Constructor[] constructors = c.getDeclaredConstructors();
                int mod = constructors[0].getModifiers();
                String modifier = Modifier.toString(mod);
                System.out.println(modifier+" aaaaaaaaa");
                itemViews.add((SnBaseBindView) constructors[0].newInstance(this));
            }catch (ClassNotFoundException ex){
                ex.printStackTrace();
            } catch (IllegalAccessException ex) {
                ex.printStackTrace();
            } catch (InstantiationException ex) {
                ex.printStackTrace();
            } catch (InvocationTargetException ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * 刷新列表 清空之前的数据
     *
     * @param lists List<?>
     */
    public void refresh(List<?> lists) {
        // The old data is always cleared. A null or empty list leaves the adapter empty and the
        // rows already on screen are removed.
        try {
            data.clear();
            if (lists == null) {
                notifyDataSetChanged();
                return;
            }
            if (!lists.isEmpty()) {
                data.addAll(lists);
            }
            notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * 添加更多
     *
     * @param lists List<?>
     */
    public void addMore(List<?> lists) {
        // Null or empty input changes nothing. Otherwise the new rows go after the old end: with 5
        // items and 3 added, the insert is reported at 5 with count 3.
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
     * Reports ranges instead of a full refresh. With 4 old items and 2 new ones, clear gives a
     * removal of 4 rows at 0 and an insert of 2 at 0; without clear, the 2 are inserted at 4.
     * Unlike refresh, exceptions are not caught here.
     */
    public void updateData(List<?> items, boolean clear) {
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
     * A position equal to size appends the item and reports it as inserted; a smaller one replaces
     * the item and reports a change. Nothing happens when the list is empty.
     */
    public void updateItem(int position, Object item, @Nullable Object payload) {
        // A position past size is ignored, and replacing keeps the list size the same.
        if (data.size() == 0) return;
        if (position > data.size()) return;
        boolean isAppend = position == data.size();
        if (position < data.size()) data.remove(position);
        data.add(position, item);
        if (isAppend) notifyItemInserted(position);
        else notifyItemChanged(position, payload);
    }

    /**
     * Out-of-range positions are ignored. After the removal, every remaining row is marked changed
     * so that rows bound earlier are bound again with their new positions; removing index 2 of 6
     * reports removed(2) and changed(0, 5).
     */
    public void removeItem(int position) {
        if (data.size() == 0) return;
        if (position >= data.size()) return;
        data.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(0, data.size());
    }

    /**
     * Returns the adapter's own list, not a copy, so edits made through it reach the RecyclerView
     * only after a notify call.
     */
    public List<?> getDate() {
        return data;
    }

    /**
     * 列表是否是可复用的,即如果数据源不够多个item布局轮询
     *
     * @param loop boolean
     */
    public void setItemViewLoop(boolean loop) {
        this.loop = loop;
    }

    /**
     * Maps a position to an index in the layout list. With 3 layouts, positions 0 to 2 get types 0
     * to 2. Position 7 gets 7 % 3 = 1 when loop is on, and the last index, 2, when it is off.
     */
    @Override
    public int getItemViewType(int position) {
        if (itemViews.size() > position) {
            return position;
        } else {
            if (loop) return position % itemViews.size();
            else return itemViews.size() - 1;
        }
    }

    /**
     * viewType is the layout index from getItemViewType, so the row is inflated from that layout's
     * id. If the child id is not found, the exception is swallowed and the row gets no child
     * handler.
     */
    @NonNull
    @Override
    public SnBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final SnBaseViewHolder holder = SnBaseViewHolder.getHolder(mContext, parent, itemViews.get(viewType).getLayoutId());
        if (itemClickListener != null)
            holder.itemView.setOnClickListener(v -> SnBaseRecyclerLoopMultiAdapter.this.onItemClick(holder, v));
        if (itemLongClickListener != null)
            holder.itemView.setOnLongClickListener(v -> SnBaseRecyclerLoopMultiAdapter.this.onItemLongClick(holder, v));
        if (viewClickListener != null) {
            try {
                holder.getView(viewClickId).setOnClickListener(v -> SnBaseRecyclerLoopMultiAdapter.this.onItemViewClick(holder, v));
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
        // The adapter position is read at click time, so the callback gets the row's current item.
        // When the holder has no position, the list lookup throws before the listener runs, and
        // the click is dropped.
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
        // Always returns true, so the long press counts as handled even when the listener call
        // fails.
        try {
            itemLongClickListener.onLongClick(holder.getAdapterPosition(), data.get(holder.getAdapterPosition()));
        } catch (Exception e) {
        }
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
     * Holders are recorded by onBindViewHolder. A slot that was never bound holds null, and a
     * position past the last bound one throws IndexOutOfBoundsException.
     */
    public SnBaseViewHolder getItemViewHolder(int position) {
        return viewHolders.get(position);
    }

    /**
     * Repeats the index choice of getItemViewType to pick the layout that binds this row, then
     * records the holder at its position.
     */
    @Override
    public void onBindViewHolder(@NonNull SnBaseViewHolder holder, int position) {
        int i = position;
        if (itemViews.size() > position) {
            i = position;
        } else {
            if (loop) i = position % itemViews.size();
            else i = itemViews.size() - 1;
        }
        itemViews.get(i).onBindData(mContext, holder, data.get(position), position, getItemViewType(position));
        if (viewHolders != null) {
            if (position < viewHolders.size()) {
                viewHolders.set(position, holder);
            } else {
                // Slots before position are filled with null so a jump further ahead can be stored.
                while (viewHolders.size() < position) viewHolders.add(null);
                viewHolders.add(position, holder);
            }
        }
    }

    /**
     * 带有GridLayoutManager的RecyclerView需要用户设置每个Item占几列
     *
     * @param context Context
     * @param spanCount int
     * @return RecyclerView.LayoutManager
     */
    public RecyclerView.LayoutManager gridLayoutManager(@NonNull Context context, int spanCount) {
        // The caller must install the returned manager on the RecyclerView; the adapter also keeps
        // it in layoutManager.
        layoutManager = new GridLayoutManager(context, spanCount);
        ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Spans follow the same layout mapping as getItemViewType, cycling when loop is set.
                return itemViews.get(getItemViewType(position)).getSpanSize();
            }
        });
        return layoutManager;
    }

    /**
     * @param listener OnItemClickListener 设置列表项点击事件
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * @param listener OnItemLongClickListener 设置列表项长按事件
     */
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    /**
     * @param id int
     * @param listener OnItemViewClickListener 设置列表子项的控件点击事件
     */
    public void setOnViewClickListener(int id, OnItemViewClickListener listener) {
        // The id and listener apply only to holders created after this call.
        viewClickId = id;
        viewClickListener = listener;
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
