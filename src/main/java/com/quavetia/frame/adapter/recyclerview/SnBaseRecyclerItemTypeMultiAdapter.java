/*
 * Recycler adapter for items that report a type string through getItemType, each type paired with
 * a row binder. addItemView appends to two parallel lists, so a type and its binder share one
 * index, and that index is the view type onCreateViewHolder uses to choose a layout. refresh,
 * addMore, updateData, updateItem and removeItem edit the item list and send the matching
 * RecyclerView notifications. Click listeners are attached only while holders are created, so they
 * must be set first.
 */
package com.quavetia.frame.adapter.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavetia.frame.adapter.recyclerview.other.SnBaseItemBean;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class SnBaseRecyclerItemTypeMultiAdapter extends RecyclerView.Adapter<SnBaseViewHolder> {
    /**
     * Parallel to bindViews: the type at index i is shown by the binder at index i.
     */
    private List<String>                            itemTypes;
    private List<SnBaseBindView>                    bindViews;
    private List<SnBaseViewHolder>                  holders;
    private List<SnBaseItemBean>                    items;
    /**
     * Caches each type string's view type, which is the index of its first occurrence in
     * itemTypes.
     */
    private Map<String, Integer>                  itemTypeIndexes   = new HashMap<>();
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private RecyclerView.LayoutManager layoutManager;
    private OnItemViewClickListener onItemViewClickListener;
    private int                                     viewClickId = 0;

    /**
     * 初始化
     *
     * @param mContext
     */
    public SnBaseRecyclerItemTypeMultiAdapter(Context mContext) {
        this.mContext = mContext;
        holders = new ArrayList<>();
        bindViews = new ArrayList<>();
        itemTypes = new ArrayList<>();
        items = new ArrayList<>();
    }

    /**
     * 添加不同的Item类型(方法1)
     *
     * @param itemType    Item类型
     * @param bindViewObject 关联的视图
     */
    public void addItemView(String itemType, SnBaseBindView bindViewObject) {
        if (bindViews == null) bindViews = new ArrayList<SnBaseBindView>();
        if (itemTypes == null) itemTypes = new ArrayList<String>();
        // No duplicate check is made; if a type is registered twice, lookups by indexOf find the
        // first pair.
        bindViews.add(bindViewObject);
        itemTypes.add(itemType);
    }

    /**
     * 添加不同的Item类型(方法2)
     *
     * @param itemType    Item类型
     * @param bindViewObject 关联的视图
     */
    public void addItemView(String itemType, Class<? extends SnBaseBindView> bindViewObject) {
        if (bindViews == null) bindViews = new ArrayList<SnBaseBindView>();
        if (itemTypes == null) itemTypes = new ArrayList<String>();
        try {
            bindViews.add(bindViewObject.newInstance());
        } catch (Exception e) {
            //在实体中实现的绑定view而且有creator的绑定类必定这个异常，在实体中在加一次直接添加(getSimpleName为内名和clss名字)
            try {
                Class<?> aClass = Class.forName(bindViewObject.getName());
                Constructor<?>[] declaredConstructors = aClass.getDeclaredConstructors();
                String s1 = Modifier.toString(declaredConstructors[0].getModifiers());
                System.out.println(s1 + " aaaaaaaaa");
                // Runs when the no-argument newInstance fails: the first declared constructor is
                // called with this adapter as its only argument, which suits a binder that is an
                // inner class of the adapter subclass; a listed failure is only printed.
                bindViews.add((SnBaseBindView) declaredConstructors[0].newInstance(this));
            } catch (ClassNotFoundException e1) {
                e1.printStackTrace();
            } catch (IllegalAccessException e1) {
                e1.printStackTrace();
            } catch (InstantiationException e1) {
                e1.printStackTrace();
            } catch (InvocationTargetException e1) {
                e1.printStackTrace();
            }
        }
        itemTypes.add(itemType);
    }

    /**
     * 刷新数据(重置数据)
     *
     * @param itemBeans
     */
    public void refresh(List<? extends SnBaseItemBean> itemBeans) {
        try {
            // Data is cleared before the null check, so null or an empty list empties the data
            // and the view is notified.
            items.clear();
            if (itemBeans != null && !itemBeans.isEmpty()) {
                this.items.addAll(itemBeans);
            }
            notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    /**
     * 追加更多数据
     *
     * @param itemBeans
     */
    public void addMore(List<? extends SnBaseItemBean> itemBeans) {
        if (itemBeans == null) return;
        try {
            if (!itemBeans.isEmpty()) {
                this.items.addAll(itemBeans);
                // The new size minus the added count gives the first new position: 8 items plus 4
                // report an insertion of 4 at 8.
                notifyItemRangeInserted(items.size() - itemBeans.size(), itemBeans.size());
            }
        } catch (Exception e) {

        }
    }

    /**
     * 局部刷新数据
     *
     * @param itemBeans
     * @param isClear
     */
    public void updateData(List<? extends SnBaseItemBean> itemBeans, boolean isClear) {
        if (itemBeans == null) return;
        // Taken before any clearing and reset to 0 when isClear is set; for 6 items and 2 new,
        // isClear gives remove(0, 6) then insert(0, 2), otherwise an insertion of 2 at 6. A null
        // list changes nothing.
        int startNewPosition = items.size();
        int addSize = itemBeans.size();
        if (isClear) {
            int oldItemCount = items.size();
            items.clear();
            notifyItemRangeRemoved(0, oldItemCount);
            startNewPosition = 0;
        }
        items.addAll(itemBeans);
        notifyItemRangeInserted(startNewPosition, addSize);
    }

    /**
     * 局部刷新更新item
     *
     * @param postion
     * @param bean
     * @param payload
     */
    public void updateItem(int postion, SnBaseItemBean bean, Object payload) {
        // With no items the call returns, even for position 0.
        if (items.size() == 0) return;
        if (postion > items.size()) return;
        // Position equal to size appends and reports an insertion; a smaller position replaces
        // that item and reports a change with the payload.
        boolean isAppend = postion == items.size();
        if (postion < items.size()) {
            items.remove(postion);
        }
        items.add(postion, bean);
        if (isAppend) {
            notifyItemInserted(postion);
        } else {
            notifyItemChanged(postion, payload);
        }
    }

    /**
     * 局部刷新移除某项
     *
     * @param postion
     */
    public void removeItem(int postion) {
        if (items.size() == 0) return;//适配器数据为空的时候不可刷新
        if (postion >= items.size()) return;//option位置选大于等于data数量的时候不可执行
        items.remove(postion);
        notifyItemRemoved(postion);
        // The remaining rows are reported changed, so their bound views get their new positions;
        // removing 1 of 4 reports removal at 1, then a change over 0 to 2.
        notifyItemRangeChanged(0, items.size());
    }

    /**
     * 获取当前数据实体集
     */
    public List<?> getDate() {
        // Returns the internal list, so edits through it bypass all notifications.
        return items;
    }

    /**
     * 获取Item的View类型的索引位置
     *
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // The first registered type equal to the item's type wins; with "head" then "text"
        // registered, a "text" item gets view type 1.
        for (String str : itemTypes) {
            if (items.get(position).getItemType().equals(str)) {
                if (itemTypeIndexes.get(str) == null) {
                    // The type's index among the registered types becomes its view type. An
                    // unregistered type returns 0.
                    itemTypeIndexes.put(str, itemTypes.indexOf(str));
                }
                return itemTypeIndexes.get(str);
            }
        }
        return 0;
    }

    @Override
    public SnBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType是该类型在注册列表中的索引，需换算成绑定视图的索引
        int bindViewIndex = viewType;
        // Cached values come from itemTypes.indexOf, so a found entry gives the same index back,
        // and without one the view type is used as is.
        for (Map.Entry<String, Integer> entry : itemTypeIndexes.entrySet()) {
            if (entry.getValue() == viewType) {
                bindViewIndex = itemTypes.indexOf(entry.getKey());
                break;
            }
        }
        // An unregistered type has view type 0 and gets the first binder's layout; with nothing
        // registered, bindViews.get(0) throws.
        SnBaseViewHolder snBaseViewHolder = SnBaseViewHolder.getHolder(mContext, parent, bindViews.get(bindViewIndex).getLayoutId());
        if (snBaseViewHolder == null) return null;
        if (onItemClickListener != null)
            snBaseViewHolder.itemView.setOnClickListener((view) -> onItemClicked(snBaseViewHolder, view));
        if (onItemLongClickListener != null)
            snBaseViewHolder.itemView.setOnLongClickListener((view) -> onItemLongClicked(snBaseViewHolder, view));
        if (onItemViewClickListener != null)
            try {
                // If no child view has viewClickId, the exception is swallowed and no child
                // listener is set.
                snBaseViewHolder.getView(viewClickId).setOnClickListener((view) -> onItemViewClicked(snBaseViewHolder, view));
            } catch (Exception e) {

            }
        return snBaseViewHolder;
    }

    private void onItemClicked(SnBaseViewHolder snBaseViewHolder, View view) {
        try {
            // A holder without a valid position gives -1, and items.get(-1) throws; the exception
            // is swallowed, so the click is ignored.
            onItemClickListener.onClick(snBaseViewHolder.getAdapterPosition(), items.get(snBaseViewHolder.getAdapterPosition()));
        } catch (Exception e) {

        }
    }

    private boolean onItemLongClicked(SnBaseViewHolder snBaseViewHolder, View view) {
        try {
            onItemLongClickListener.onLongClick(snBaseViewHolder.getAdapterPosition(), items.get(snBaseViewHolder.getAdapterPosition()));
        } catch (Exception e) {

        }
        // True marks the long click as consumed, so a plain click does not follow it.
        return true;
    }

    /**
     * 添加Item中View的点击监听
     *
     * @param snBaseViewHolder
     * @param view
     */
    private void onItemViewClicked(SnBaseViewHolder snBaseViewHolder, View view) {
        try {
            onItemViewClickListener.onClick(snBaseViewHolder.getAdapterPosition(),
                    items.get(snBaseViewHolder.getAdapterPosition()));
        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    /**
     * 获取某个位置的ViewHolder
     *
     * @param position
     * @return
     */
    public SnBaseViewHolder getItemViewHolder(int position) {
        // Returns the holder last bound at that position; positions never bound hold null, and
        // indices past the highest bound position throw.
        return holders.get(position);
    }

    @Override
    public void onBindViewHolder(SnBaseViewHolder holder, int position) {
        // An item whose type is not registered is left unbound, with no log.
        for (String str : itemTypes) {
            if (items.get(position).getItemType().equals(str)) {
                // Uses the binder at the first index of the matching type, and passes the cached
                // view type as viewTypePosition.
                bindViews.get(itemTypes.indexOf(str)).onBindData(mContext, holder, items.get(position), position, getItemViewType(position));
                break;
            }
        }
        if (holders != null) {
            // add at a position needs position <= size, so any gap before the position is first
            // filled with null.
            if (position < holders.size()) holders.set(position, holder);
            else {
                while (holders.size() < position) holders.add(null);
                holders.add(position, holder);
            }
        }
    }

    /**
     * 设置网格布局
     *
     * @param context
     * @param itemCount
     * @return
     */
    public RecyclerView.LayoutManager gridLayoutManager(Context context, int itemCount) {
        // itemCount becomes the grid's span count, and the manager is stored and returned without
        // being attached.
        layoutManager = new GridLayoutManager(context, itemCount);
        GridLayoutManager gridLayoutManager=(GridLayoutManager)layoutManager;
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                    // Span size comes from the bind view registered for the item's type.
                    // An item without a matching bind view spans one column.
                    int index = itemTypes.indexOf(items.get(position).getItemType());
                    return index >= 0 && index < bindViews.size() ? bindViews.get(index).getSpanSize() : 1;
            }
        });
        return layoutManager;
    }

    // ************************************ Item的点击监听 ************************************

    /**
     * 1. 决定如何返回 Item View 【 createViewHolder 方法】
     * 2. 处理 Item 的点击【两个】
     * 3. 处理 Item 的长按【】
     */

    public interface OnItemClickListener {
        /**
         * Receives the adapter position at click time and the item bean stored there.
         */
        void onClick(int position, Object itemBean);
    }

    /**
     * 设置Item的点击监听
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(SnBaseRecyclerItemTypeMultiAdapter.OnItemClickListener onItemClickListener) {
        // Only holders created after this call get the listener.
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemLongClickListener {
        void onLongClick(int position, Object itemBean);
    }

    /**
     * 设置Item的长按监听
     *
     * @param onLongClickListener
     */
    public void setOnItemLongClickListener(SnBaseRecyclerItemTypeMultiAdapter.OnItemLongClickListener onLongClickListener) {
        onItemLongClickListener = onLongClickListener;
    }

    public interface OnItemViewClickListener {
        /**
         * Fired by the child view set in setOnViewClickListener, with the position and the item at
         * it.
         */
        void onClick(int position, Object itemBean);
    }

    /**
     * 设置Item中View的点击监听
     *
     * @param id
     * @param onViewClickListener
     */
    public void setOnViewClickListener(int id, SnBaseRecyclerItemTypeMultiAdapter.OnItemViewClickListener onViewClickListener) {
        // One child id is shared by all item types and applies only to holders created afterwards.
        viewClickId = id;
        onItemViewClickListener = onViewClickListener;
    }

}
