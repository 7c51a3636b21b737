/*
 * Base for a row binder: it gives the layout for one item class or type, fills a holder with one
 * item, and a grid span of one by default.
 */
package com.quavetia.frame.adapter.recyclerview;

import android.content.Context;

/**
 * 类描述：适配器绑定View
 */
public abstract class SnBaseBindView<T> {
    /**
     * 获取网格布局的SpanSize
     *
     * @return
     */
    public int getSpanSize() {
        return 1;
    }

    /**
     * 绑定的布局ID
     * @return
     */
    public abstract int getLayoutId();

    public abstract void onBindData(Context context, SnBaseViewHolder holder, T data, int position, int viewTypePosition);
}
