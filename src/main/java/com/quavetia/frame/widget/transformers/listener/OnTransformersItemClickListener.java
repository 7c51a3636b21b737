package com.quavetia.frame.widget.transformers.listener;

/**
 * 点击监听
 */
@SuppressWarnings("unused")
public interface OnTransformersItemClickListener {
    /**
     * item点击监听
     *
     * @param position 被点击的item位置
     */
    void onItemClick(int position);
}
