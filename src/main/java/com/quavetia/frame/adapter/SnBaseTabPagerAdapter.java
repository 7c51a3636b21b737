/*
 * Abstract pager adapter that serves a fixed fragment list and optional titles to a ViewPager,
 * recording each instantiated page's fragment tag in one list shared by all instances of this
 * class. Refreshing a page is left to subclasses: refreshMofifiedPageData simply calls
 * refreshPage, and setPageTitle edits a title in place and notifies the pager.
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

/**
 * ViewPager多Fragment共用一个Activity切换
 */
public abstract class SnBaseTabPagerAdapter extends FragmentPagerAdapter{

    private        List<Fragment>        fragments      = null;
    /**
     * Static, so every adapter of this class adds to the same list; duplicates are skipped in
     * instantiateItem.
     */
    private static List<String>          registeredTags = new ArrayList<>();
    /**
     * Held per instance, so each adapter keeps the manager it was constructed with.
     */
    private        FragmentManager       fragmentManager;
    private        List<String>          titles;

    public SnBaseTabPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        this.fragmentManager = fm;
    }

    public SnBaseTabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
        this.fragmentManager = fm;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        // A position at or past the size returns the first fragment, so the list must not be
        // empty.
        return i < fragments.size() ? fragments.get(i) : fragments.get(0);

    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // No titles, or an empty list, yields no title; otherwise position must be a valid title
        // index.
        return titles != null && titles.size() > 0 ? titles.get(position) : null;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final long viewId = position;
        // Same form as FragmentPagerAdapter's own fragment tag with the default item id, e.g.
        // container 100 and position 2 give android:switcher:100:2.
        String tag = "android:switcher:" + container.getId() + ":" + viewId;
        if (!registeredTags.contains(tag))
            registeredTags.add(tag);
        return super.instantiateItem(container, position);
    }

    public void refreshMofifiedPageData(int position,int pageData) {
        // Both arguments are ignored; the refresh is whatever the subclass's refreshPage does.
        this.refreshPage();
    }

    public abstract void refreshPage();

    public void setPageTitle(int position, String newTitle) {
        // Positions outside the list are ignored; titles must have been passed to the
        // three-argument constructor.
        if (position < 0 || position >= titles.size()) return;
        titles.set(position, newTitle);
        notifyDataSetChanged();
    }

}
