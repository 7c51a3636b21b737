/*
 * Shows one building. A photo banner sits at the top, and below it is one tab per entry returned
 * by the building-info request. initViews sizes the header and the status-bar spacer from the
 * screen, reads buildingId and photoList from the arguments, sets up the banner, then calls
 * getData. On success, getData creates one BuildInfoNumFragment per entry, passes it that entry,
 * and links tabs and pager with TabLayoutMediator. Each tab is titled with the entry's floor name.
 */
package com.privevan.yc.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.privevan.yc.R;
import com.privevan.yc.adapter.TabLayoutAdapter;
import com.privevan.yc.bean.BuildInfoListBean;
import com.privevan.yc.click_item.OnItemClick;
import com.privevan.yc.core.BaseFragment;
import com.privevan.yc.fragment.hous.PhotoViewPagerFragment;
import com.privevan.yc.fragment.hous.adapter.HourseDetailBannerAdapter;
import com.privevan.yc.utils.NavigationBarUtil;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;
import java.util.List;

@Page(name = "楼栋信息")
public class BuildInfoListFragment extends BaseFragment {
    @BindView(R.id.viewPagerFragment)
    ViewPager2 viewPagerFragment;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager2)
    ViewPager2 viewPager2;
    @BindView(R.id.reTop)
    RelativeLayout reTop;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.viewHeight)
    View viewHeight;
    private String buildingId;
    /**
     * Photo urls from the arguments. The banner and the full-screen viewer both get this same
     * list.
     */
    private ArrayList<String> photoList;
    /**
     * Pages for the tab pager, one per entry of the response. They are appended only in onSuccess.
     */
    private List<Fragment> fragments=new ArrayList<>();

    @Override
    protected TitleBar initTitle() {
        return null;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.buildinfolistfragment;
    }

    @Override
    protected void initViews() {
        // Header height is two thirds of the screen width. The division happens first, so 1080 px
        // gives 1080 / 3 = 360, times 2 = 720. With integer division a width of 1000 gives 666,
        // not 667.
        int width = getResources().getDisplayMetrics().widthPixels / 3 * 2;
        ViewGroup.LayoutParams layoutParamsTop = reTop.getLayoutParams();
        layoutParamsTop.height = width;
        reTop.setLayoutParams(layoutParamsTop);
        // The spacer is given the status bar's height so the content below starts under the status
        // bar.
        int statusBarHeight = NavigationBarUtil.getStatusBarHeight(getAttachContext());
        ViewGroup.LayoutParams layoutParams = viewHeight.getLayoutParams();
        layoutParams.height = statusBarHeight;
        viewHeight.setLayoutParams(layoutParams);

        Bundle bundle = getArguments();
        buildingId = bundle.getString("buildingId");
        // Both arguments are required: bundle must be non-null, and photoList is handed straight
        // to the banner adapter.
        photoList = bundle.getStringArrayList("photoList");
        //初始化相册再显示
        initPhotoAdapter();
        //获取楼栋信息
        getData();
    }
    private void initPhotoAdapter() {
        HourseDetailBannerAdapter bannerAdapter = new HourseDetailBannerAdapter(photoList);
        viewPager2.setAdapter(bannerAdapter);
        bannerAdapter.setOnClickListener(new OnItemClick() {
            @Override
            public void onClickListener(int position) {
                //把图片传给图片查看页进行查看
                Bundle bundle = new Bundle();
                // Passes the whole list plus the tapped index so the viewer opens on the same
                // photo.
                bundle.putStringArrayList("photo", photoList);
                bundle.putInt("position", position);
                openPageForResult(PhotoViewPagerFragment.class, bundle, 100);
            }
        });
        ivBack.setOnClickListener(v -> popToBack());
    }

    private void getData() {
        XHttp.get("/v1/building/info/" + buildingId)
                .execute(new SimpleCallBack<List<BuildInfoListBean>>() {
                    @Override
                    public void onSuccess(List<BuildInfoListBean> response) throws Throwable {
                        // An empty response creates no tabs and no pages, and the pager is left
                        // without an adapter.
                        if (response.size() > 0) {
                            List<String> titles=new ArrayList<>();
                            for (int i = 0; i < response.size(); i++) {
                                titles.add(response.get(i).getFloorName());
                                BuildInfoNumFragment fragment = new BuildInfoNumFragment();
                                Bundle bundle = new Bundle();
                                // Each entry goes to its page through a Serializable argument,
                                // which BuildInfoNumFragment reads back under the same "bean" key.
                                bundle.putSerializable("bean", response.get(i));
                                fragment.setArguments(bundle);
                                fragments.add(fragment);
                            }
                            TabLayoutAdapter adapter =
                                    new TabLayoutAdapter(getChildFragmentManager(), getLifecycle(), fragments);
                            viewPagerFragment.setAdapter(adapter);
                            new TabLayoutMediator(tabLayout, viewPagerFragment,
                                    new TabLayoutMediator.TabConfigurationStrategy() {
                                        @Override
                                        public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                                            // titles was filled in the same loop as the pages, so
                                            // tab i carries the floor name of the entry shown on
                                            // page i.
                                            tab.setText(titles.get(position));
                                        }
                                    }
                            ).attach();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure only a toast is shown, and the tab area stays empty.
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }


}
