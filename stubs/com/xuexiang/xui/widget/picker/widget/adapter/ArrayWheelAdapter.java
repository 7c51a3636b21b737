// Stand-in for XUI's ArrayWheelAdapter: the list of items a wheel shows.
package com.xuexiang.xui.widget.picker.widget.adapter;

import java.util.List;

public class ArrayWheelAdapter<T> {

    private final List<T> mItems;

    public ArrayWheelAdapter(List<T> items) {
        mItems = items;
    }

    public int getItemsCount() {
        return mItems.size();
    }

    public T getItem(int index) {
        return mItems.get(index);
    }
}
