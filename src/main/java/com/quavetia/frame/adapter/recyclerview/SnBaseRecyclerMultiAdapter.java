/*
 * Adapts a list of mixed objects to a RecyclerView by matching each item's runtime class against
 * the data type declared by each registered SnBaseBindView layout. getItemViewType finds the first
 * matching layout, caches its index in viewTypes and returns it. onCreateViewHolder looks that
 * cache up to inflate the layout, and onBindViewHolder repeats the match so the layout can fill
 * the row. Data edits go through refresh, addMore, updateData, updateItem and removeItem, each
 * sending the matching notification. Layouts must be added before data is shown, and listeners
 * must be set before holders are created.
 */
package com.quavetia.frame.adapter.recyclerview;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * RecyclerView 多布局通用适配器
 *
 */
public abstract class SnBaseRecyclerMultiAdapter extends RecyclerView.Adapter<SnBaseViewHolder> {
    private Context mContext;
    //当前数据源
    private List<Object> data;
    //item布局集合
    private List<SnBaseBindView> itemViews;
    //记录holder
    private List<SnBaseViewHolder> viewHolders;
    //记录视图类型（SnBaseBindView -> type）
    private Map<SnBaseBindView, Integer> viewTypes = new HashMap<>();
    // 列表项点击事件回调
    private OnItemClickListener itemClickListener;
    // 列表子项的控件点击事件回调
    private OnItemViewClickListener viewClickListener;
    // 列表项长按事件回调
    private OnItemLongClickListener itemLongClickListener;
    // 带有GridLayoutManager的RecyclerView需要用户设置每个Item占几列
    private RecyclerView.LayoutManager layoutManager;

    // 最近一次匹配到的视图类型
    private int currentViewType = -1;
    /**
     * Id of the child view in each row that receives the child click handler; it stays 0 until
     * setOnViewClickListener sets it.
     */
    private int viewClickId = 0;

    /**
     * The layout list stays null until the first addItemView, so layouts must be added before any
     * row is shown.
     */
    public SnBaseRecyclerMultiAdapter(Context context) {
        mContext = context;
        viewHolders = new ArrayList<>();
        data = new ArrayList<>();
    }

    /**
     * 添加item视图布局
     *
     * @param view SnBaseBindView
     */
    public void addItemView(SnBaseBindView view) {
        if (itemViews == null) itemViews = new ArrayList<>();
        itemViews.add(view);
    }

    /**
     * 添加item视图布局
     *
     * @param clas Class<? extends SnBaseBindView> view
     */
    public void addItemView(Class<? extends SnBaseBindView> clas) {
        // Tries the no-argument constructor first. On failure, it uses the first declared
        // constructor with this adapter as the only argument, which fits a non-static inner class
        // of the adapter. Reflection errors are printed, and the layout is then not added.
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
        // Old data is always cleared; null or empty input leaves the list empty and notifies a
        // full change. Exceptions here are swallowed.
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
     * @param lists List<?>
     */
    public void addMore(List<?> lists) {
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
     * Replaces the item at position and reports a change with the payload, or appends it when
     * position equals size and reports an insert. An empty list or a position past size leaves
     * everything unchanged.
     */
    public void updateItem(int position, Object item, @Nullable Object payload) {
        if (data.size() == 0) return;
        if (position > data.size()) return;
        boolean isAppend = position == data.size();
        if (position < data.size()) data.remove(position);
        data.add(position, item);
        if (isAppend) notifyItemInserted(position);
        else notifyItemChanged(position, payload);
    }

    /**
     * Out-of-range positions are ignored. A change over all remaining rows follows the removal, so
     * removing index 2 of 6 reports removed(2) and changed(0, 5).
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
    public List<?> getDate() {
        return data;
    }

    /**
     * A layout's data type is the first type argument of its class's direct generic superclass, so
     * a layout class must directly extend a parameterized type or the cast fails. Layouts are
     * tried in the order they were added, and the first match wins. Classes must be equal, so a
     * subclass instance does not match its parent's layout. If nothing matches, the type last
     * found for any row is returned, or -1 before the first match.
     */
    @Override
    public int getItemViewType(int position) {
        for (SnBaseBindView view: itemViews) {
            Class clas = (Class)((ParameterizedType) view.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            if ((data.get(position).getClass().getName().equals("java.lang.Integer")||data.get(position).getClass().getName().equals("int"))
                    &&(clas.getName().equals("java.lang.Integer")||clas.getName().equals("int"))){
                // The type is the layout's index in itemViews. For example, if the String layout
                // was added second, every String row gets type 1.
                if (viewTypes.get(view) == null) {
                    viewTypes.put(view, itemViews.indexOf(view));
                }
                currentViewType = viewTypes.get(view);
                break;
            }
            else if (data.get(position).getClass().equals(clas)) {
                if (viewTypes.get(view) == null) {
                    viewTypes.put(view, itemViews.indexOf(view));
                }
                currentViewType = viewTypes.get(view);
                break;
            }
        }
        return currentViewType;
    }

    @NonNull
    @Override
    public SnBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Scans the cached types for the layout whose index equals viewType. The cache is filled
        // by getItemViewType, which RecyclerView calls for a position before it creates that
        // position's holder. When no layout has that type, holder stays null.
        SnBaseViewHolder holder = null;
        for (SnBaseBindView view: viewTypes.keySet()) {
            if (viewTypes.get(view) == viewType) {
                holder = SnBaseViewHolder.getHolder(mContext, parent, view.getLayoutId());
                break;
            }
        }
        // The holder is copied into a final local because the lambdas need an effectively final
        // variable.
        final SnBaseViewHolder createdHolder = holder;
        // If the child id is not found later on, the exception is swallowed and the row gets no
        // child handler.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(v -> SnBaseRecyclerMultiAdapter.this.onItemClick(createdHolder, v));
        }
        if (itemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(v -> SnBaseRecyclerMultiAdapter.this.onItemLongClick(createdHolder, v));
        }
        if (viewClickListener != null) {
            try {
                holder.getView(viewClickId).setOnClickListener(v -> SnBaseRecyclerMultiAdapter.this.onItemViewClick(createdHolder, v));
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
        // Always returns true, so the long press counts as handled even when the listener call
        // fails.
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
        // Runs the same first-match search as getItemViewType and hands the item to that layout
        // along with its cached type. When no layout matches, nothing is bound and an error is
        // logged, but the holder is still recorded.
        boolean isCanBind = false;
        for (SnBaseBindView view: itemViews) {
            Class clas = (Class)((ParameterizedType) view.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            if ((data.get(position).getClass().getName().equals("java.lang.Integer")||data.get(position).getClass().getName().equals("int"))
                    &&(clas.getName().equals("java.lang.Integer")||clas.getName().toString().equals("int"))){
                view.onBindData(mContext, holder, data.get(position), position, viewTypes.get(view));
                isCanBind = true;
                break;
            }
            else if (data.get(position).getClass().equals(clas)) {
                view.onBindData(mContext, holder, data.get(position), position, viewTypes.get(view));
                isCanBind = true;
                break;
            }
        }
        if (!isCanBind) {
            Log.e("适配器异常", "第"+position+"条数据没有找到视图！");
        }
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
        // Because each type is an index in itemViews, the span lookup can fetch the layout
        // directly. The caller must install the returned manager; the adapter also keeps it in
        // layoutManager.
        layoutManager = new GridLayoutManager(context, spanCount);
        ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Span size is the span of the layout that the row's view type names.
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
