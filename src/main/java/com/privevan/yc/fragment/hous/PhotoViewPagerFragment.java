/*
 * Shows a full-screen image pager. It reads a string list under photo and a start index under
 * position from the arguments, displays the images in a ViewPager2, and keeps a 1-based counter
 * title in step with the selected page. A spacer view is sized to the status bar height so the
 * custom header sits below it, and both the back icon and a tap on any photo pop this page.
 */
package com.privevan.yc.fragment.hous;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.privevan.yc.R;
import com.privevan.yc.adapter.PhotoViewAdapter;
import com.privevan.yc.click_item.OnItemClick;
import com.privevan.yc.core.BaseFragment;
import com.privevan.yc.utils.NavigationBarUtil;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;

@Page(name = "图片预览")
public class PhotoViewPagerFragment extends BaseFragment {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.viewHeight)
    View viewHeight;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;
    @Override
    protected TitleBar initTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.photoviewpagerfragment;
    }

    @Override
    protected void initViews() {
        // The spacer takes the status bar's height because this page has no TitleBar (initTitle
        // returns null).
        int statusBarHeight = NavigationBarUtil.getStatusBarHeight(getAttachContext());
        ViewGroup.LayoutParams layoutParams = viewHeight.getLayoutParams();
        layoutParams.height = statusBarHeight;
        viewHeight.setLayoutParams(layoutParams);

        Bundle bundle = getArguments();
        ArrayList<String> list = bundle.getStringArrayList("photo");
        int position = bundle.getInt("position", 0);
        // The counter is 1-based, so position 0 of a five-item list shows 1/5. This needs
        // arguments that contain a photo list.
        tvTitle.setText(position + 1 + "/" + list.size());

        PhotoViewAdapter adapter = new PhotoViewAdapter(list);
        viewPager.setAdapter(adapter);
        // Passing false jumps straight to the start page without a scroll animation.
        viewPager.setCurrentItem(position, false);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                tvTitle.setText(position + 1 + "/" + list.size());
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popToBack();
            }
        });
        adapter.setOnClick(new OnItemClick() {
            @Override
            public void onClickListener(int position) {
                popToBack();
            }
        });
    }
}
