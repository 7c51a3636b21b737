/*
 * Builds a ViewPager's pages one by one through addItem, keeping fragments and titles in parallel
 * lists. It overrides the page lifecycle so that a page leaving the pager is hidden instead of
 * detached, and is shown again when instantiated.
 */
package com.quavetia.frame.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String>          titles;
    private FragmentManager       fragmentManager;


    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        this.fragmentManager = fm;
    }


    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public void addItem(Fragment fragment, String title) {
        // Both lists grow together so one position indexes a matching fragment and title; no
        // change notification is sent here.
        fragments.add(fragment);
        titles.add(title);
    }

    @NonNull
    @Override
    public Fragment instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Makes a fragment hidden by destroyItem visible again; commit schedules the transaction
        // rather than running it at once.
        fragmentManager.beginTransaction().show(fragment).commit();
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // 只隐藏Fragment，不销毁
        Fragment fragment = fragments.get(position);
        // super.destroyItem is not called, so the fragment stays in the manager and only its
        // visibility changes.
        fragmentManager.beginTransaction().hide(fragment).commit();
    }

    public void setPageTitle(int position, String newTitle) {
        // Out-of-range positions are ignored, and observers are notified so attached views read
        // the new title.
        if (position < 0 || position >= titles.size()) return;
        titles.set(position, newTitle);
        notifyDataSetChanged();
    }
}
