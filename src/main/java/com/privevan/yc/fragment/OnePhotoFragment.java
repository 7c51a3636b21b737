/*
 * Shows one image full screen in a zoomable PhotoView from the "url" argument, with no title bar.
 * Tapping the back icon or the photo itself closes the page.
 */
package com.privevan.yc.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.privevan.yc.R;
import com.privevan.yc.core.BaseFragment;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

@Page(name = "单张图片")
public class OnePhotoFragment extends BaseFragment {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivResultPhoto)
    PhotoView ivResultPhoto;

    @Override
    protected TitleBar initTitle() {
        // No TitleBar is built here; the layout's own ivBack serves as the back control.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.onephotofragment;
    }

    @Override
    protected void initViews() {

        String url = getArguments().getString("url");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popToBack();
            }
        });
        // Values starting with "http" (which also covers "https") load unchanged. Anything else is
        // treated as a relative path on the fixed image host, so an empty url loads the bare host
        // address.
        if (url.startsWith("http")){
            Glide.with(getAttachContext()).load(url).into(ivResultPhoto);
        }else {
            Glide.with(getAttachContext()).load("http://images.example/" + url).into(ivResultPhoto);
        }

        ivResultPhoto.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {
                popToBack();
            }
        });

    }
}
