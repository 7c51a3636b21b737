/*
 * Recycler adapter that shows a mixed list of arbitrary objects, choosing a row binder by each
 * item's runtime class. Classes are registered with addItemView in an insertion-ordered map, and a
 * class's position in that map serves as its view type, which onCreateViewHolder maps back to a
 * layout. refresh, addMore, updateData, updateItem and removeItem change the item list and send
 * the matching RecyclerView notifications. Click listeners must be set before holders are created,
 * since they are attached only when a holder is made.
 */
package com.quavetia.frame.adapter.recyclerview;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 实体适配器
 */
public abstract class SnBaseRecyclerBeanMultiAdapter extends RecyclerView.Adapter<SnBaseViewHolder> {
    /**
     * Insertion order matters: getItemViewType turns a class into its index in this map, and
     * onCreateViewHolder turns the index back into the class.
     */
    private LinkedHashMap<Class<?>, SnBaseBindView> bindViews;
    /**
     * Maps an item class to its view type, which is the class's index among the registered
     * classes.
     */
    private Map<Class<?>, Integer>                  itemViewTypes = new HashMap<>();
    /**
     * Indexed by adapter position and filled in onBindViewHolder; positions never bound hold null.
     */
    private List<SnBaseViewHolder>                  holders;
    private List<Object>                            items;
    private Context                                 mContext;
    private OnItemClickListener                     onItemClickListener;
    private OnItemLongClickListener                 onItemLongClickListener;
    private RecyclerView.LayoutManager              layoutManager;
    private OnItemViewClickListener                 onItemViewClickListener;
    /**
     * Id of the child view, looked up in each holder as it is created, that receives
     * onItemViewClickListener.
     */
    private int                                     viewClickId   = 0;

    /**
     * 初始化
     *
     * @param mContext
     */
    public SnBaseRecyclerBeanMultiAdapter(Context mContext) {
        this.mContext = mContext;
        bindViews = new LinkedHashMap<>();
        holders = new ArrayList<>();
        items = new ArrayList<>();
    }

    /**
     * 添加不同的Item类型(方法1)
     *
     * @param itemBean       实体类
     * @param bindViewObject 关联的视图
     */
    public void addItemView(Class<?> itemBean, SnBaseBindView bindViewObject) {
        if (bindViews == null) bindViews = new LinkedHashMap<Class<?>, SnBaseBindView>();
        //在bindViews中没有包含bindViewObject实例对象的时候才put
        if (!bindViews.containsValue(bindViewObject)) {
            // Registering a class again with a different binder replaces its binder but keeps its
            // place in the map, so its view type index does not change.
            bindViews.put(itemBean, bindViewObject);
        }
    }

    /**
     * 添加不同的Item类型(方法2)
     *
     * @param itemBean       实体类
     * @param bindViewObject 关联的视图
     */
    public void addItemView(Class<?> itemBean, Class<? extends SnBaseBindView> bindViewObject) {
        if (bindViews == null) bindViews = new LinkedHashMap<Class<?>, SnBaseBindView>();
        try {
            //在bindViews中没有包含bindViewObject实例对象的时候才put
            if (!bindViews.containsValue(bindViewObject.newInstance())) {
                bindViews.put(itemBean, bindViewObject.newInstance());
            }
        } catch (Exception e) {
            //在实体中实现的绑定view而且有creator的绑定类必定这个异常，在实体中在加一次直接添加(getSimpleName为内名和clss名字)
            try {
                // Runs when the no-argument newInstance fails: the first declared constructor is
                // called with this adapter as its only argument, which suits a binder written as
                // an inner class of the adapter subclass. A listed failure is only printed, and
                // the class stays unregistered.
                Class<?> aClass = Class.forName(bindViewObject.getName());
                Constructor<?>[] declaredConstructors = aClass.getDeclaredConstructors();
                declaredConstructors[0].getModifiers();
                bindViews.put(itemBean, (SnBaseBindView) declaredConstructors[0].newInstance(this));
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
    }

    /**
     * 刷新数据(重置数据)
     *
     * @param itemBeans
     */
    public void refresh(List<? extends Object> itemBeans) {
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
    public void addMore(List<? extends Object> itemBeans) {
        if (itemBeans == null) return;
        try {
            if (!itemBeans.isEmpty()) {
                this.items.addAll(itemBeans);
                // Start of the inserted range is the new size minus the added count: 10 items plus
                // 5 gives size 15 and an insertion of 5 at 10.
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
    public void updateData(List<? extends Object> itemBeans, boolean isClear) {
        if (itemBeans == null) return;
        // Taken before any clearing; with isClear it is reset to 0. For 4 items and 3 new ones,
        // isClear gives remove(0, 4) then insert(0, 3), and otherwise an insertion of 3 at 4.
        // Unlike refresh, a null list leaves the data unchanged.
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
    public void updateItem(int postion, Object bean, Object payload) {
        // An empty list returns at once, so even position 0 cannot add the first item here.
        if (items.size() == 0) return;
        if (postion > items.size()) return;
        // position equal to size appends and reports an insertion; a smaller position replaces
        // that item and reports a change with the payload. With 3 items, position 3 appends and
        // position 1 replaces.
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
        // Every remaining row is reported changed, so bound rows get their new positions through
        // onBindData; removing index 2 of 5 reports removal at 2, then a change over 0 to 4.
        notifyItemRangeChanged(0, items.size());
    }

    /**
     * 获取当前数据实体集
     */
    public List<?> getDate() {
        // Returns the internal list itself, so changes made through it send no notifications.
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
        // Classes are checked in registration order, and the first match wins. An Integer item
        // matches a registered Integer.class or int.class; any other item needs its exact runtime
        // class registered, so a subclass of a registered class does not match.
        Set<Class<?>> classes = bindViews.keySet();
        for (Class<?> aClass : classes) {
            if (items.get(position).getClass().getName().equals("java.lang.Integer") || items.get(position).getClass().getName().equals("int")) {
                if (aClass.getName().equals("java.lang.Integer") || aClass.getName().equals("int")) {
                    if (itemViewTypes.get(aClass) == null) {
                        // The class's index among the registered classes becomes the type.
                        // Example: String and Foo registered in that order give types 0 and 1. An
                        // unmatched item returns 0, which is also the first class's type.
                        itemViewTypes.put(aClass, new ArrayList<>(classes).indexOf(aClass));
                    }
                    return itemViewTypes.get(aClass);
                }
            } else if (aClass.equals(items.get(position).getClass())) {
                if (itemViewTypes.get(aClass) == null) {
                    itemViewTypes.put(aClass, new ArrayList<>(classes).indexOf(aClass));
                }
                return itemViewTypes.get(aClass);
            }
        }
        return 0;
    }

    @Override
    public SnBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SnBaseViewHolder snBaseViewHolder = null;

        // Maps the view type back to the registered class at that index, as getItemViewType gives
        // it, so an unmatched item's type 0 gets the first class's layout; with no class
        // registered, null is returned.
        List<Class<?>> classes = new ArrayList<>(bindViews.keySet());
        if (viewType < classes.size()) {
            snBaseViewHolder = SnBaseViewHolder.getHolder(mContext, parent, bindViews.get(classes.get(viewType)).getLayoutId());
        }
        if (snBaseViewHolder == null) return null;
        // A final copy is needed because snBaseViewHolder is reassigned above, and lambdas can
        // only capture effectively final locals.
        final SnBaseViewHolder createdHolder = snBaseViewHolder;
        // The listeners are attached only here, so one set after a holder exists reaches only
        // holders created later. The position is read when the click happens, so it stays current
        // after moves.
        if (onItemClickListener != null)
            createdHolder.itemView.setOnClickListener((view) -> onItemClicked(createdHolder, view));
        if (onItemLongClickListener != null)
            createdHolder.itemView.setOnLongClickListener((view) -> onItemLongClicked(createdHolder, view));
        if (onItemViewClickListener != null)
            try {
                // If the holder has no view with viewClickId, the exception is swallowed and no
                // child listener is set.
                createdHolder.getView(viewClickId).setOnClickListener((view) -> onItemViewClicked(createdHolder, view));
            } catch (Exception e) {

            }
        return createdHolder;
    }

    private void onItemClicked(SnBaseViewHolder snBaseViewHolder, View view) {
        try {
            // getAdapterPosition gives -1 while the holder has no valid position; items.get(-1)
            // then throws, and the click is silently dropped.
            onItemClickListener.onClick(snBaseViewHolder.getAdapterPosition(), items.get(snBaseViewHolder.getAdapterPosition()));
        } catch (Exception e) {

        }
    }

    private boolean onItemLongClicked(SnBaseViewHolder snBaseViewHolder, View view) {
        try {
            onItemLongClickListener.onLongClick(snBaseViewHolder.getAdapterPosition(), items.get(snBaseViewHolder.getAdapterPosition()));
        } catch (Exception e) {

        }
        // Reports the long click as consumed, so the click does not fire too.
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
        // Returns the holder last bound at that position, or null for a position never bound; it
        // throws past the highest bound position. An entry is replaced only when its position is
        // bound again, so the stored holder may since have been recycled for another row.
        return holders.get(position);
    }

    @Override
    public void onBindViewHolder(SnBaseViewHolder holder, int position) {
        // Matches the item to a binder the same way getItemViewType does, and passes the
        // recomputed view type as viewTypePosition.
        boolean isHave = false;
        for (Class<?> aClass : bindViews.keySet()) {
            if (items.get(position).getClass().getName().equals("java.lang.Integer") || items.get(position).getClass().getName().equals("int")) {
                if (aClass.getName().equals("java.lang.Integer") || aClass.getName().equals("int")) {
                    isHave = true;
                    bindViews.get(aClass).onBindData(mContext, holder, items.get(position), position, getItemViewType(position));
                    break;
                }
            } else if (items.get(position).getClass().equals(aClass)) {
                isHave = true;
                bindViews.get(aClass).onBindData(mContext, holder, items.get(position), position, getItemViewType(position));
                break;
            }
        }
        if (!isHave) {
            // An unmatched item is only logged, and the holder keeps whatever it showed before.
            Log.e("适配器异常", "第" + position + "条数据没有找到视图！");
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
        // itemCount is used as the grid's span count. The manager is kept and returned, but is not
        // attached to any RecyclerView here.
        layoutManager = new GridLayoutManager(context, itemCount);
        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Each position's span comes from the binder found by the same class matching as
                // elsewhere, and unmatched items span 1; with 2 spans, a header binder returning 2
                // fills a whole row.
                int num = 1;
                for (Class<?> aClass : bindViews.keySet()) {
                    if (items.get(position).getClass().getName().equals("java.lang.Integer") || items.get(position).getClass().getName().equals("int")) {
                        if (aClass.getName().equals("java.lang.Integer") || aClass.getName().equals("int")) {
                            num = bindViews.get(aClass).getSpanSize();
                            break;
                        }
                    } else if (items.get(position).getClass().equals(aClass)) {
                        num = bindViews.get(aClass).getSpanSize();
                        break;
                    }
                }
                return num;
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
         * Receives the holder's adapter position at click time and the item stored there.
         */
        void onClick(int position, Object itemBean);
    }

    /**
     * 设置Item的点击监听
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(SnBaseRecyclerBeanMultiAdapter.OnItemClickListener onItemClickListener) {
        // Applies only to holders created after this call.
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
    public void setOnItemLongClickListener(SnBaseRecyclerBeanMultiAdapter.OnItemLongClickListener onLongClickListener) {
        onItemLongClickListener = onLongClickListener;
    }

    public interface OnItemViewClickListener {
        /**
         * Fired by the child view chosen in setOnViewClickListener, with the position and the item
         * at it.
         */
        void onClick(int position, Object itemBean);
    }

    /**
     * 设置Item中View的点击监听
     *
     * @param id
     * @param onViewClickListener
     */
    public void setOnViewClickListener(int id, SnBaseRecyclerBeanMultiAdapter.OnItemViewClickListener onViewClickListener) {
        // One child id serves every view type, and it takes effect only for holders created after
        // this call.
        viewClickId = id;
        onItemViewClickListener = onViewClickListener;
    }

    /**
     * 解析同类对象时建议为各自绑定类加一个以适配器为参数的构造器
     */
}
