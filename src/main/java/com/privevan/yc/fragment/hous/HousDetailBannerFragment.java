/*
 * Banner page that shows a single image. getInstance stores a position and an image value in the
 * fragment arguments, and initViews reads them back and loads the image into image_im with Glide.
 */
package com.privevan.yc.fragment.hous;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.privevan.yc.R;
import com.privevan.yc.activity.SnBaseFragment;
import com.xuexiang.xpage.annotation.Page;

@Page(name = "顶部banner")

public class HousDetailBannerFragment extends SnBaseFragment implements View.OnClickListener{

    @BindView(R.id.image_im)
    ImageView image_im;

    private int position;
    private int image;

    /**
     * The values go into arguments instead of constructor parameters, because arguments survive
     * fragment recreation.
     */
    public static HousDetailBannerFragment getInstance(int position,int image) {
        HousDetailBannerFragment fragment = new HousDetailBannerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position",position);
        bundle.putInt("image",image);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_housdetail_banner_layout;
    }

    @Override
    protected void initViews() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("position");
            image = bundle.getInt("image");
        }

        // The int is passed to Glide's load, which treats an Integer as a drawable resource id.
        Glide.with(getContext()).load(image).into(image_im);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }
}
