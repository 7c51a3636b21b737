/*
 * Feeds ViewPager2 a fixed list of fragments. The list size gives the page count, and each index
 * returns the fragment stored at that index.
 */
package com.privevan.yc.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * ViewPager2 pages that go with a TabLayout: one given fragment per tab, in list order.
 */
public class TabLayoutAdapter extends FragmentStateAdapter {

    private List<Fragment> fragments;

    public TabLayoutAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<Fragment> fragments) {
        super(fragmentManager, lifecycle);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the instance held at this index, so the list order must match the tab order.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        // Read on every call, so the list must stay the same while it is attached.
        return fragments.size();
    }
}
