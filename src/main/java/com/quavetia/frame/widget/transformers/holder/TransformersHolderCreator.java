package com.quavetia.frame.widget.transformers.holder;

import android.view.View;

/**
 * Holder生成器
 */
public interface TransformersHolderCreator<T> {

    /**
     * 创建具体的Holder
     *
     * @param itemView 通过getLayoutId返回的ID创建
     * @return 最后返回一个Holder实例
     */
    Holder<T> createHolder(View itemView);

    /**
     * 返回的是Item的布局ID
     */
    int getLayoutId();

}
