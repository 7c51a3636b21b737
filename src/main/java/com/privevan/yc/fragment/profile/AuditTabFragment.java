/*
 * Hosts two AuditListFragment tabs, with status 0 and 1, in a ViewPager with a tab strip, a back
 * button and a lazily built filter popup. initViews sizes a spacer to the status bar and fills the
 * tab titles and fragments in matching order, which the pager adapter pairs by index. An EventBus
 * "dataRefresh" string switches the pager to the second tab.
 */
package com.privevan.yc.fragment.profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.quavetia.frame.adapter.MyTabPagerAdapter;
import com.quavetia.frame.tablayout.SnTabLayout;
import com.privevan.yc.R;
import com.privevan.yc.core.BaseFragment;
import com.privevan.yc.custom_view.ShenHePopupView;
import com.privevan.yc.utils.NavigationBarUtil;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Page(name = "审核首页1")
public class AuditTabFragment extends BaseFragment {

    @BindView(R.id.audittab_tab)
    SnTabLayout mTablayot;
    @BindView(R.id.audittab_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.ivChoose)
    ImageView ivChoose;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.viewHeight)
    View viewHeight;
    /**
     * tabs and fragments must keep the same length and order, since index i of each forms one
     * page.
     */
    private List<String> tabs = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private MyTabPagerAdapter adapter;
    private ShenHePopupView popupView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_audittab_layout;
    }

    @Override
    protected TitleBar initTitle() {
        return null;
    }


    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        // Makes the spacer view exactly as tall as the status bar, so the content starts below it.
        int statusBarHeight = NavigationBarUtil.getStatusBarHeight(getContext());
        ViewGroup.LayoutParams layoutParams = viewHeight.getLayoutParams();
        layoutParams.height =statusBarHeight;
        viewHeight.setLayoutParams(layoutParams);
        //初始化数据
        tabs.add("待审核");
        tabs.add("已审核");
        // The arguments 0 and 1 become each list's status query value.
        fragments.add(AuditListFragment.getInstance(0));
        fragments.add(AuditListFragment.getInstance(1));
        adapter = new MyTabPagerAdapter(getChildFragmentManager(), fragments, tabs);
        mViewPager.setAdapter(adapter);
        mTablayot.setupWithViewPager(mViewPager);
        // With the limit equal to the tab count, both lists stay created and both receive filter
        // events.
        mViewPager.setOffscreenPageLimit(tabs.size());
    }

    @OnClick({R.id.ivChoose,R.id.ivBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                popToBack();
                break;
            case R.id.ivChoose:
                showPartShadow(mTablayot);
                break;
        }
    }
    //筛选弹窗
    private void showPartShadow(View v) {
        // Built once and reused, so the popup keeps its state between openings.
        if (popupView==null){
            popupView = (ShenHePopupView) new XPopup.Builder(getContext())
                    .atView(v)
                    .autoFocusEditText(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {

                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {

                        }
                    })
                    .asCustom(new ShenHePopupView(getContext(), getActivity()));
        }

        popupView.show();


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object message) {
        if (message.equals("dataRefresh")){
            // Index 1 is the second tab, whose list was created with status 1.
            mViewPager.setCurrentItem(1);
        }
    }
}
