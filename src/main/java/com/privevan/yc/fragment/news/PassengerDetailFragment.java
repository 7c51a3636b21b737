/*
 * Shows a customer's detail page: it fetches the customer's demand record using the id passed in
 * the arguments, fills the header fields, and on the first load builds a tabbed pager whose pages
 * depend on whether the signed-in user created the customer. getData is the only load path.
 * initViews calls it with isAdd true so that setTabView builds the tabs once, while EventBus and
 * SnBus notifications call it with false so that only the header and mLookHousBean are refreshed.
 * mLookHousBean holds the latest response and gates the edit and call buttons. Bus registration
 * happens in initViews and is undone in onDestroyView.
 */
package com.privevan.yc.fragment.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.quavetia.frame.adapter.MyTabPagerAdapter;
import com.quavetia.frame.app.bus.SnBus;
import com.quavetia.frame.app.bus.SubscribeSnBus;
import com.quavetia.frame.tablayout.SnTabLayout;
import com.quavetia.frame.widget.SnStarBar;
import com.quavetia.frame.widget.viewpager.SnAutoHeightViewPager;
import com.privevan.yc.R;
import com.privevan.yc.core.BaseFragment;
import com.privevan.yc.core.http.entity.VLookHousBean;
import com.privevan.yc.fragment.hous.VLookHousFragment;
import com.privevan.yc.utils.PhoneTool;
import com.privevan.yc.utils.Utils;
import com.privevan.yc.utils.mmkv.UserInfoUtils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 客源详情
 */
@Page(name = "客源详情xin")
public class PassengerDetailFragment extends BaseFragment {
    @BindView(R.id.customTab)
    SnTabLayout customTab;
    @BindView(R.id.customViewPager)
    SnAutoHeightViewPager customViewPager;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.sbStar)
    SnStarBar sbStar;
    @BindView(R.id.tvWeiTuoTime)
    TextView tvWeiTuoTime;
    @BindView(R.id.tvWeiHuTime)
    TextView tvWeiHuTime;
    @BindView(R.id.tvEdit)
    TextView tvEdit;
    @BindView(R.id.tvCallPhone)
    TextView tvCallPhone;
    @BindView(R.id.sbXieGenJin)
    SuperButton sbXieGenJin;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.tvCustomerID)
    TextView tvCustomerID;
    /**
     * Read from the "id" argument in initViews; it keys the detail request and is passed on to the
     * child pages.
     */
    private String customerId;
    /**
     * Parallel lists: the title at index i labels the page at index i in the adapter, so entries
     * must be added in pairs and in the same order.
     */
    private List<String> tabs = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private MyTabPagerAdapter adapter;
    /**
     * Latest successful response; null until the first load completes and replaced on every
     * refresh.
     */
    private VLookHousBean mLookHousBean;

    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar = super.initTitle().setImmersive(true);
        titleBar.setBackgroundColor(getResources().getColor(R.color.color_f9));
        titleBar.setTitleColor(getResources().getColor(R.color.app_text_color));
        titleBar.setTitle("客源详情");
        titleBar.setTitleSize(DensityUtils.sp2px(17));
        titleBar.setHeight(DensityUtils.dp2px(40));
        titleBar.setLeftImageResource(R.mipmap.black_back);
        return titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_passengerdetail_layout;
    }

    @Override
    protected void initViews() {
        // The unregister in onDestroyView undoes this; greenrobot EventBus throws if the same
        // subscriber is registered twice, so the two calls must stay paired when the view is
        // recreated.
        EventBus.getDefault().register(this);
        // A missing "id" leaves customerId null, which string concatenation turns into the literal
        // "null" in the request path.
        customerId = getArguments().getString("id");
        // This is the only call that passes true and so builds the tabs; every later reload passes
        // false.
        getData(true);
        SnBus.getInstance().register(this);
    }

    /**
     * Refresh triggered through SnBus under this key; the bean payload is ignored and the record
     * is fetched again without rebuilding the tabs.
     */
    @SubscribeSnBus(key = "vlookhousRefesh")
    public void onSnBus(VLookHousBean bean) {
        getData(false);
    }

    /**
     * Receives every EventBus event of any type on the main thread; only the two string keys below
     * trigger a reload, and "reportSuccess" is posted by PositionSeeFragment after a visit is
     * submitted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object obj) {
        if (obj.equals("customer_add")) {  //更新顾客列表
            getData(false);
        } else if (obj.equals("reportSuccess")) { //更新报备列表
            getData(false);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SnBus.getInstance().unregister(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Loads the customer's demand record; isAdd is forwarded to setTabView and decides whether the
     * pager is built.
     */
    private void getData(boolean isAdd) {
        XHttp.get("/v1/customer/customer_demand/" + customerId).execute(new SimpleCallBack<VLookHousBean>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(VLookHousBean response) {
                // A null body leaves the screen and mLookHousBean unchanged.
                if (response != null) {
                    mLookHousBean = response;
                    VLookHousBean.CustomerInfoBean model = response.getCustomerInfo();
                    tvTitle.setText(model.getName());
                    tvPhone.setText(model.getPhone());
                    // will must be a numeric string because Float.parseFloat throws on anything
                    // else; for example, "3.5" sets a star mark of 3.5.
                    sbStar.setStarMark(Float.parseFloat(model.getWill()));
                    tvWeiTuoTime.setText(model.getCreateTime());
                    tvCustomerID.setText(model.getNum());
                    String updateTime = model.getUpdateTime();
                    // An empty or null update time shows the placeholder instead of a blank field.
                    if (TextUtils.isEmpty(updateTime)) {
                        tvWeiHuTime.setText("暂无");
                    } else {
                        tvWeiHuTime.setText(updateTime);
                    }
                    // Runs after mLookHousBean is set, so the buttons can use the record as soon
                    // as the tabs appear.
                    setTabView(mLookHousBean, isAdd);
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort(e.getMessage());
            }
        });
    }

    /**
     * Builds the tab pages once; with isAdd false the method does nothing, so refreshes never
     * duplicate tabs or fragments.
     */
    private void setTabView(VLookHousBean dataBean, boolean isAdd) {
        if (isAdd) {
            VLookHousBean.CustomerInfoBean customerInfo = dataBean.getCustomerInfo();
            // The ownership test compares createBy with the user id as text, so user id 42 matches
            // createBy "42"; only the creator gets the edit button, the bottom bar and the three
            // extra tabs.
            if (customerInfo.getCreateBy().equals(String.valueOf(UserInfoUtils.getUserInfo().getUserId()))) {
                tvEdit.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.VISIBLE);
                tabs.add("顾客需求");
                tabs.add("报备记录");
                tabs.add("跟进记录");
                CustomerDemandFragment fragmentOne = new CustomerDemandFragment();
                Bundle bundle = new Bundle();
                bundle.putString("id", customerId);
                fragmentOne.setArguments(bundle);

                fragments.add(fragmentOne);
                ReportedListFragment fragmentTwo = new ReportedListFragment();
                // The same Bundle instance given to fragmentOne receives "data" here, so both
                // pages get one arguments object holding "id" and "data".
                bundle.putSerializable("data", dataBean);
                fragmentTwo.setArguments(bundle);
                fragments.add(fragmentTwo);
                fragments.add(FollowRecordsListFragment.getInstance(2, customerId));
                // Four tabs fit in fixed mode; the non-owner path has a single tab.
                customTab.setTabMode(SnTabLayout.MODE_FIXED);
            } else {
                tvEdit.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
                customTab.setTabMode(SnTabLayout.MODE_SCROLLABLE);
            }
            // The work-record tab is added for every user and always comes last.
            tabs.add("作业记录");
            fragments.add(TimesheetsListFragment.getInstance(3, customerId));
            adapter = new MyTabPagerAdapter(getChildFragmentManager(), fragments, tabs);
            customViewPager.setAdapter(adapter);
            customTab.setupWithViewPager(customViewPager);
            // Keeps every page alive off screen: 4 pages for the creator, 1 otherwise.
            customViewPager.setOffscreenPageLimit(tabs.size());//设置缓存页面
            customViewPager.setIsDifferentHeight(true);//高度不相同
            customViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Pages differ in height, so a new layout pass lets the auto-height pager
                    // measure again for the selected page.
                    customViewPager.requestLayout();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    @OnClick({R.id.tvEdit, R.id.tvCallPhone, R.id.sbXieGenJin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvEdit:      //编辑
                // Before the first successful load there is nothing to edit yet.
                if (mLookHousBean == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("dataBean", mLookHousBean);
                // Request code 1 identifies the edit page's result; the whole record is passed
                // under "dataBean".
                openPageForResult(VLookHousFragment.class, bundle, 1);
                break;
            case R.id.tvCallPhone: //打电话
                // mLookHousBean stays null until the first successful load; a tap before that
                // does nothing.
                if (mLookHousBean == null) {
                    break;
                }
                String phone = mLookHousBean.getCustomerInfo().getPhone();
                // The number is dialed only when PhoneTool.isNumeric accepts it; otherwise a toast
                // says it is incomplete.
                if (PhoneTool.isNumeric(phone)){
                    Utils.commonCallPhone(getActivity(),phone);
                }else {
                    ToastUtils.showShort("电话号码不完整！");
                }
                break;
            case R.id.sbXieGenJin: //写跟进
                // Opens the follow-up editor with only the customer id, so this button works even
                // before the first load.
                openPage(WriteFollowUpFragment.class, "customerId", customerId);
                break;
        }
    }
}
