/*
 * Shows a list of arbitrary objects using several layouts, and picks the binder from an item's
 * position rather than from its data. addItemView registers binders and their layout ints in order
 * into two parallel lists, and both lists must be filled before the list is laid out.
 * getItemViewType turns a position into a binder index. onCreateViewHolder uses that index to
 * build a holder from the paired int, and onBindViewHolder hands the item to the same binder. The
 * refresh, add, update and remove methods edit the data list and send the matching change notices.
 */
package com.quavetia.frame.adapter.recyclerview.other;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavetia.frame.adapter.recyclerview.SnBaseViewHolder;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * recycler 多布局适配
 */
public abstract class SnRecyclerMultiAdapter extends RecyclerView.Adapter<SnBaseViewHolder> {
    /**
     * Last holder bound at each position, indexed by position. Gaps are null, and a holder may
     * since have been recycled for another row.
     */
    private List<SnBaseViewHolder> viewHolders;

    /**
     * Items in display order, held as Object; each one is passed to whichever binder its position
     * selects.
     */
    private List<Object> data;
    /**
     * Registered layout ints, parallel to bindViews: index i in both lists belongs to the same
     * registration.
     */
    private List<Integer> viewTypes;
    private List<SnBindView> bindViews;
    private Context mContext;
    private RecyclerView.LayoutManager layoutManager;
    //是否循环绑定数据
    private boolean itemViewLoop = false;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    private OnItemViewClickListener itemViewClickListener;
    /**
     * Id of the child view wired to itemViewClickListener; the adapter keeps only one id.
     */
    private int viewClickId = 0;


    public SnRecyclerMultiAdapter(Context context) {
        mContext = context;
        viewHolders = new ArrayList<>();
        data = new ArrayList<>();
    }

    /**
     * Appends the binder and its int at the same index, so registration order fixes which position
     * each binder serves: the first call serves position 0, the second serves position 1, and so
     * on.
     */
    public void addItemView(int viewType, SnBindView view) {
        if (this.bindViews == null) {
            this.bindViews = new ArrayList<>();
        }
        if (this.viewTypes == null) {
            this.viewTypes = new ArrayList<>();
        }
        this.bindViews.add(view);
        this.viewTypes.add(viewType);
    }

    /**
     * Creates the binder from its class with the no-argument constructor. If that throws, it falls
     * back to the first declared constructor, passing this adapter as the only argument.
     */
    public void addItemView(int viewType, Class<? extends SnBindView> clz) {
        if (this.bindViews == null) {
            this.bindViews = new ArrayList<>();
        }
        if (this.viewTypes == null) {
            this.viewTypes = new ArrayList<>();
        }
        try {
            this.viewTypes.add(viewType);
            this.bindViews.add(clz.newInstance());
        } catch (Exception e) {
            try {
                Constructor[] constructors = Class.forName(clz.getName()).getDeclaredConstructors();
                String modifier = Modifier.toString(constructors[0].getModifiers());
                System.out.println(modifier + " aaaaaaaaa");
                bindViews.add((SnBindView) constructors[0].newInstance(this));
            } catch (ClassNotFoundException e2) {
                e2.printStackTrace();
            } catch (IllegalAccessException e2) {
                e2.printStackTrace();
            } catch (InstantiationException e2) {
                e2.printStackTrace();
            } catch (InvocationTargetException e2) {
                e2.printStackTrace();
            }
        }

    }

    /**
     * 用于刷新item的数据，数据为null时，清空数据
     *
     * @param dataSet list 集合
     */
    public void refresh(List<?> dataSet) {
        try {
            // Data is cleared even for a null or empty list, and the view is notified either way.
            data.clear();
            if (dataSet != null && !dataSet.isEmpty()) {
                data.addAll(dataSet);
            }
            notifyDataSetChanged();

        } catch (Exception e) {
        }
    }

    /**
     * Appends items and reports the inserted range; a null or empty list changes nothing. Example:
     * 10 items plus 5 more gives size 15, so the insert starts at 15 - 5 = 10 with count 5.
     */
    public void addMore(List<?> more) {
        if (more == null) {
            return;
        }
        try {
            if (!more.isEmpty()) {
                data.addAll(more);
                notifyItemRangeInserted(data.size() - more.size(), more.size());
            }
        } catch (Exception e) {

        }
    }

    /**
     * 热更新刷新列表数据的方法
     *
     * @param newData      新数据
     * @param needShowAnim true 先清空旧数据再插入，false 追加到旧数据后
     */
    public void updateData(List<?> newData, boolean needShowAnim) {
        // Null input is ignored. An empty list with needShowAnim true still clears the old items.
        if (newData == null) {
            return;
        }
        // With needShowAnim, the old rows are reported removed from 0 and the new ones inserted
        // from 0; otherwise the new rows are inserted after the old ones. Example: 4 old and 3 new
        // with false gives an insert at 4 of 3; with true it gives remove 0..4, then insert at 0
        // of 3.
        int oldSize = data.size();
        int newSize = newData.size();
        if (needShowAnim) {
            data.clear();
            notifyItemRangeRemoved(0, oldSize);
            oldSize = 0;
        }
        data.addAll(newData);
        notifyItemRangeInserted(oldSize, newSize);
    }

    /**
     * 更新指定索引的view 数据
     *
     * @param pos       索引
     * @param newObject 对象
     * @param payloads  局部刷新的payload
     */
    public void updateItem(int pos, Object newObject, Object payloads) {
        // An empty list is left untouched, so this method cannot add the first item.
        if (data.size() == 0) {
            return;
        }
        // pos may equal size, which appends; anything larger is ignored. Example: with 3 items,
        // pos 3 adds a fourth and notifies an insert, while pos 1 replaces the second and notifies
        // a change with payloads.
        if (pos > data.size()) {
            return;
        }
        boolean isAppend = pos == data.size();
        if (pos < data.size()) {
            data.remove(pos);
        }
        data.add(pos, newObject);
        if (isAppend) {
            notifyItemInserted(pos);
        } else {
            notifyItemChanged(pos, payloads);
        }
    }

    /**
     * 根据索引删除item 数据
     *
     * @param pos 索引
     */
    public void removeItem(int pos) {
        // Empty lists and positions at or beyond size are ignored.
        if (data.size() == 0) {
            return;
        }
        if (pos >= data.size()) {
            return;
        }
        data.remove(pos);
        notifyItemRemoved(pos);
        // All remaining rows are rebound because both the binder and the position passed to
        // onBindData come from the position, and positions after the removed index shift down by
        // one.
        notifyItemRangeChanged(0, data.size());
    }

    /**
     * Returns the live data list. Changes made through it send no notices, so the caller must
     * notify the adapter.
     */
    public List<?> getDate() {
        return this.data;
    }

    /**
     * Decides how positions past the last binder are mapped. It is read on every getItemViewType
     * and onBindViewHolder call, so a change shows after the next rebind.
     */
    public void setItemViewLoop(boolean onoff) {
        this.itemViewLoop = onoff;
    }


    /**
     * Returns a binder index, not the registered int. Example with 3 binders: position 1 gives 1,
     * and position 7 gives 7 % 3 = 1 with looping on, or 2 without. It throws if addItemView was
     * never called, since bindViews is then null.
     */
    @Override
    public int getItemViewType(int position) {
        //超出布局数量时，循环取布局或固定取最后一个布局
        if (bindViews.size() > position) {
            return position;
        } else {
            if (itemViewLoop) {
                return position % bindViews.size();
            } else {
                return bindViews.size() - 1;

            }
        }
    }

    @Override
    public SnBaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType here is the binder index from getItemViewType, so it selects the paired
        // registered int.
        SnBaseViewHolder holder = SnBaseViewHolder.getHolder(mContext, viewGroup, viewTypes.get(viewType));

        // Listeners are attached only if they were set before the holder was created; holders
        // already built keep whatever they had.
        if (itemClickListener != null) {
            // The position is looked up at click time through getAdapterPosition, so it stays
            // correct after inserts and removals.
            holder.itemView.setOnClickListener((view) -> {
                notifyItemClick(holder, view);
            });
        }

        if (itemLongClickListener != null) {
            holder.itemView.setOnLongClickListener((view) -> {
                return notifyItemLongClick(holder, view);
            });
        }
        if (itemViewClickListener != null) {
            // A failure to find or wire the child view is swallowed, leaving that holder without
            // the view listener.
            try {
                holder.getView(viewClickId).setOnClickListener((view) -> {
                    notifyViewClick(holder, view);
                });
            } catch (Exception e) {

            }


        }
        return holder;
    }

    /**
     * If the holder has no adapter position (RecyclerView.NO_POSITION, -1), data.get throws and
     * the click is silently dropped. Exceptions from the listener are swallowed too.
     */
    private void notifyItemClick(SnBaseViewHolder holder, View view) {
        try {
            itemClickListener.onClick(holder.getAdapterPosition(), data.get(holder.getAdapterPosition()));

        } catch (Exception e) {
        }
    }

    private boolean notifyItemLongClick(SnBaseViewHolder holder, View view) {
        try {
            itemLongClickListener.onLongClick(holder.getAdapterPosition(), data.get(holder.getAdapterPosition()));

        } catch (Exception e) {
        }
        // Returning true keeps a normal click from firing after a long press.
        return true;
    }

    private void notifyViewClick(SnBaseViewHolder holder, View view) {
        try {
            itemViewClickListener.onClick(holder.getAdapterPosition(), data.get(holder.getAdapterPosition()));

        } catch (Exception e) {
        }
    }

    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * @param position item position
     * @return item holder
     */
    public SnBaseViewHolder getItemViewHolder(int position) {
        // Returns the holder last bound at position. It is null for a skipped slot, may now show
        // another row after recycling, and throws for a position past the highest one bound.
        return viewHolders.get(position);
    }


    @Override
    public void onBindViewHolder(SnBaseViewHolder viewHolder, int position) {
        // Repeats the index choice of getItemViewType so the binder used here matches the holder's
        // layout.
        int newPosition = 0;
        if (bindViews.size() > position) {
            newPosition = position;
        } else {
            if (itemViewLoop) {
                newPosition = position % bindViews.size();
            } else {
                newPosition = bindViews.size() - 1;

            }
        }
        // The itemType passed to the binder is the binder index, not the registered int.
        bindViews.get(newPosition).onBindData(mContext, viewHolder, data.get(position), position, getItemViewType(position));

        if (viewHolders != null) {
            // A position already stored is overwritten; a new position extends the list.
            if (position < viewHolders.size()) {
                viewHolders.set(position, viewHolder);
            } else {
                // Slots before position are filled with null so a jump further ahead can be stored.
                while (viewHolders.size() < position) viewHolders.add(null);
                viewHolders.add(position, viewHolder);
            }
        }

    }

    /**
     * Stores and returns a grid manager whose span lookup asks each position's binder for its
     * span. Span sizes apply only if the RecyclerView uses this returned manager.
     */
    public RecyclerView.LayoutManager gridLayoutManager(Context context, int spanCount) {
        layoutManager = new GridLayoutManager(context, spanCount);
        ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Same binder as getItemViewType, cycling when looping is on.
                return bindViews.get(getItemViewType(position)).getSpanSize();
            }
        });
        return layoutManager;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener clickListener) {
        this.itemLongClickListener = clickListener;
    }

    /**
     * Sets a click listener for one child view id inside every item. A later call replaces both
     * the id and the listener, and the call must come before holders are created.
     */
    public void setOnViewClickListener(int viewId, OnItemViewClickListener itemViewClickListener) {
        this.viewClickId = viewId;
        this.itemViewClickListener = itemViewClickListener;
    }


    /**
     * Receives the adapter position and the data element at that position.
     */
    public interface OnItemClickListener {
        void onClick(int position, Object o);

    }

    public interface OnItemLongClickListener {
        void onLongClick(int position, Object o);
    }

    public interface OnItemViewClickListener {
        void onClick(int position, Object o);
    }


}
