/*
 * Hosts a tab bar above a view pager, with one notification tab backed by a MessageListFragment.
 * The tab title list and the fragment list are matched by index in the adapter, so entries must be
 * added to both in the same order.
 */
package com.privevan.yc.fragment.trending;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.quavetia.frame.adapter.MyTabPagerAdapter;
import com.quavetia.frame.tablayout.SnTabLayout;
import com.privevan.yc.R;
import com.privevan.yc.core.BaseFragment;
import com.privevan.yc.fragment.news.MessageListFragment;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;
import java.util.List;

@Page(anim = CoreAnim.none)
public class TrendingFragment extends BaseFragment {
    @BindView(R.id.message_tab)
    SnTabLayout mTablayot;
    @BindView(R.id.message_viewpager)
    ViewPager mViewPager;
    private List<String> tabs = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private MyTabPagerAdapter adapter;

    @Override
    protected TitleBar initTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trending;
    }

    @Override
    protected void initViews() {
        tabs.add("通知");

        MessageListFragment dw_messagelist_fragment = new MessageListFragment();
        fragments.add(dw_messagelist_fragment);

        // The child fragment manager makes the pages owned by this fragment and not by its
        // activity.
        adapter = new MyTabPagerAdapter(getChildFragmentManager(), fragments, tabs);
        mViewPager.setAdapter(adapter);
        mTablayot.setupWithViewPager(mViewPager);
        // With one tab, the limit is 1, which is the lowest value ViewPager accepts, so every page
        // stays loaded.
        mViewPager.setOffscreenPageLimit(tabs.size());
    }
}
