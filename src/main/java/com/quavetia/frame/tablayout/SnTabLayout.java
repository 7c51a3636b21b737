/*
 * Builds a tab bar on a HorizontalScrollView whose single child is a horizontal strip of
 * TextViews, one per Tab. Selection always flows through selectTab, from a click, addTab's first
 * tab, a page change or setupWithViewPager: it updates selectedTab, restyles the texts, centres
 * the chosen tab, moves the indicator, then calls the user listener and the pager listener.
 * setupWithViewPager links both ways, turning a selection into setCurrentItem and a page change
 * back into a selection. The indicator is painted over the children in dispatchDraw.
 */
package com.quavetia.frame.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quavetia.frame.tablayout.util.SnObservableHorizontalScrollView;
import com.quavetia.frame.utils.UnitsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 可滚动的tab栏：HorizontalScrollView 内放一条 LinearLayout（getChildAt(0)），每个tab是其中一个TextView，
 * 选中的tab文字加粗变色并在下方画指示线
 */
public class SnTabLayout extends SnObservableHorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;
    private static final int SELECTED_COLOR = 0xFF3F7CFF;
    private static final int NORMAL_COLOR = 0xFF666666;

    private final LinearLayout tabStrip;
    private final List<Tab> tabs = new ArrayList<>();
    private final Paint indicatorPaint = new Paint();
    private Tab selectedTab;
    /**
     * -1 means no indicator; dispatchDraw also skips any value that is not a current child index.
     */
    private int indicatorPosition = -1;
    private int tabMode = MODE_FIXED;
    private OnTabSelectedListener selectedListener;
    /**
     * Set only by setupWithViewPager and kept apart from selectedListener, so replacing the user
     * listener never breaks the page link.
     */
    private OnTabSelectedListener pagerTabListener;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public SnTabLayout(Context context) {
        this(context, null);
    }

    public SnTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SnTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        setWillNotDraw(false);
        indicatorPaint.setColor(SELECTED_COLOR);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabStrip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public Tab newTab() {
        return new Tab();
    }

    /**
     * 第一个加入的tab默认选中
     */
    public void addTab(Tab tab) {
        // Positions are list indexes, which match child indexes in the strip because tabs and
        // views are added and cleared together.
        tab.position = tabs.size();
        tabs.add(tab);
        tabStrip.addView(tab.view, tabLayoutParams());
        // Inside setupWithViewPager the pager listener is still null at this point, so this first
        // selection does not move the pager.
        if (selectedTab == null) {
            selectTab(tab);
        }
    }

    /**
     * MODE_FIXED 平分宽度，MODE_SCROLLABLE 按文字宽度排开并可滚动
     */
    public void setTabMode(int mode) {
        tabMode = mode;
        // Filling the viewport stretches the strip to the bar's width, which fixed mode's equal
        // weights need; scrollable mode lets the strip grow past it.
        setFillViewport(mode == MODE_FIXED);
        for (Tab tab : tabs) {
            // Fresh LayoutParams per tab so tabs already added switch mode too.
            tab.view.setLayoutParams(tabLayoutParams());
        }
    }

    private LinearLayout.LayoutParams tabLayoutParams() {
        if (tabMode == MODE_FIXED) {
            return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        }
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 只保留一个监听，新设置的替换旧的（setupWithViewPager 的翻页联动不受影响）
     */
    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        selectedListener = listener;
    }

    /**
     * 按适配器的页标题重建tab，选中tab翻到对应页，翻页时选中对应tab
     */
    public void setupWithViewPager(ViewPager pager) {
        // The old page listener is removed first so a previous pager no longer drives this bar.
        if (viewPager != null && pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        tabs.clear();
        tabStrip.removeAllViews();
        selectedTab = null;
        indicatorPosition = -1;
        viewPager = pager;
        // Cleared before the tabs are rebuilt, so the selections made while building never call
        // setCurrentItem.
        pagerTabListener = null;
        if (pager == null) {
            return;
        }
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                addTab(newTab().setText(adapter.getPageTitle(i)));
            }
            int current = pager.getCurrentItem();
            // A current item past the last title stays unselected. When it is 0, the first tab is
            // already selected by addTab, so this only fires onTabReselected to the user listener.
            if (current < tabs.size()) {
                selectTab(tabs.get(current));
            }
        }
        // Created only after the initial selection, so building the bar never moves the pager.
        pagerTabListener = new ViewPagerOnTabSelectedListener(pager);
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position < tabs.size()) {
                    // selectTab then calls setCurrentItem for the same page; since selectedTab is
                    // set before any listener runs, a re-entrant selection of this tab ends in the
                    // reselect branch instead of looping.
                    selectTab(tabs.get(position));
                }
            }
        };
        pager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * 只移动指示线和滚动位置，不改变选中的tab，也不回调监听
     */
    public void setScrollPosition(int position, float positionOffset, boolean updateSelectedText) {
        // Out-of-range positions, including any position on an empty bar, are ignored.
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        indicatorPosition = position;
        if (updateSelectedText) {
            updateTabViews(position);
        }
        View tabView = tabStrip.getChildAt(position);
        // Centres the tab shifted by positionOffset of its width. Example: left 300, width 100,
        // bar width 400, offset 0.5 gives 300 + 50 - 150 = 200; smoothScrollTo clamps to the
        // scrollable range.
        int offset = (int) (positionOffset * tabView.getWidth());
        smoothScrollTo(tabView.getLeft() + offset - (getWidth() - tabView.getWidth()) / 2, 0);
        invalidate();
    }

    private void selectTab(Tab tab) {
        Tab previous = selectedTab;
        // Selecting the selected tab again only reports onTabReselected, to the user listener and
        // then the pager listener, which does nothing with it.
        if (previous == tab) {
            if (selectedListener != null) {
                selectedListener.onTabReselected(tab);
            }
            if (pagerTabListener != null) {
                pagerTabListener.onTabReselected(tab);
            }
            return;
        }
        selectedTab = tab;
        // The new tab is styled and scrolled to before onTabUnselected and onTabSelected fire, so
        // listeners see the final state.
        setScrollPosition(tab.position, 0, true);
        if (previous != null) {
            if (selectedListener != null) {
                selectedListener.onTabUnselected(previous);
            }
            if (pagerTabListener != null) {
                pagerTabListener.onTabUnselected(previous);
            }
        }
        if (selectedListener != null) {
            selectedListener.onTabSelected(tab);
        }
        if (pagerTabListener != null) {
            pagerTabListener.onTabSelected(tab);
        }
    }

    private void updateTabViews(int position) {
        for (Tab tab : tabs) {
            // Matched by position rather than selectedTab, so setScrollPosition can restyle a tab
            // without selecting it.
            boolean selected = tab.position == position;
            tab.view.setSelected(selected);
            tab.view.setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
            tab.view.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (indicatorPosition >= 0 && indicatorPosition < tabStrip.getChildCount()) {
            View tabView = tabStrip.getChildAt(indicatorPosition);
            // The strip's left is added because the tab's left is relative to the strip; the bar
            // spans the tab's width along the bottom 2 dp of the view.
            int left = tabStrip.getLeft() + tabView.getLeft();
            canvas.drawRect(left, getHeight() - UnitsUtils.dp2px(getContext(), 2), left + tabView.getWidth(), getHeight(), indicatorPaint);
        }
    }

    /**
     * 一个tab，视图是tab栏中的一个TextView，点击即选中
     */
    public class Tab {
        private final TextView view;
        /**
         * -1 until addTab assigns the index.
         */
        private int position = -1;

        private Tab() {
            view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setTextSize(14);
            view.setTextColor(NORMAL_COLOR);
            int padding = UnitsUtils.dp2px(getContext(), 12);
            view.setPadding(padding, 0, padding, 0);
            // Every click goes through selectTab, so clicking the selected tab fires
            // onTabReselected.
            view.setOnClickListener(v -> selectTab(this));
        }

        public Tab setText(CharSequence text) {
            view.setText(text);
            return this;
        }

        public int getPosition() {
            return position;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /**
     * 选中tab时把ViewPager翻到同一位置
     */
    public static class ViewPagerOnTabSelectedListener implements OnTabSelectedListener {
        private final ViewPager viewPager;

        public ViewPagerOnTabSelectedListener(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        @Override
        public void onTabSelected(Tab tab) {
            // Relies on tab positions matching page indexes, which setupWithViewPager keeps by
            // building one tab per page in order.
            viewPager.setCurrentItem(tab.getPosition());
        }

        @Override
        public void onTabUnselected(Tab tab) {
        }

        @Override
        public void onTabReselected(Tab tab) {
        }
    }
}
