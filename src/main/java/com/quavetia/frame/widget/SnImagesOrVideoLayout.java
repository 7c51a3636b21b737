/*
 * Shows one image, a two- or three-column grid of images, or a video player inside a frame, while
 * the caller's ViewManager supplies the actual image and video content. The two setImageList
 * overloads copy the URLs into the shared images list, hide the children already present, and then
 * pick a layout from the count. The video setters also hide existing children, then add either a
 * view returned by the manager or a newly built player. Hidden children stay attached until
 * clearView removes them. The manager must be set before a video URL is passed, because the video
 * paths call it without a null check; the image paths skip it when it is unset.
 */
package com.quavetia.frame.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.quavetia.frame.kotlin.SnExpandUtilKt;
import com.quavetia.frame.utils.UnitsUtils;
import com.quavetia.frame.widget.image.SnImageView;
import com.quavetia.frame.widget.video.jzvideo.MyJzvdStd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 展示单图、宫格图片或视频的布局
 */
public class SnImagesOrVideoLayout extends FrameLayout {

    /**
     * Working list read by layoutImages and by the posted grid task; each setImageList call clears
     * and refills it.
     */
    private List<String> images;
    // 屏幕宽度
    private int screenWidth;
    private Context mContext;


    /**
     * Snapshot returned by getImageList. It is replaced by a fresh copy only when a non-empty list
     * arrives, so empty or null input keeps the previous value.
     */
    private List<String> imageList = new ArrayList<>();
    private String videoURL = "";

    public SnImagesOrVideoLayout(Context context) {
        this(context, null);
    }

    public SnImagesOrVideoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SnImagesOrVideoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        images = new ArrayList<>();
        screenWidth = SnExpandUtilKt.getScreenWidth(mContext);
    }

    public List<String> getImageList() {
        return imageList;
    }

    public String getVideoURL() {
        return videoURL;
    }

    public void setImageList(List<String> imageList) {
        if (images != null) {
            images.clear();
            if (imageList != null) {
                images.addAll(imageList);
            }
        }
        // Empty or null input stops here: nothing is hidden or added, and the views already shown
        // stay visible.
        if (images.size() > 0) {
            this.imageList = new ArrayList<>(images);
            visitView();
            layoutImages();
        }
    }

    public void setImageList(String[] imageList) {
        if (images != null) {
            images.clear();
            if (imageList != null) {
                images.addAll(Arrays.asList(imageList));
            }
        }
        if (images.size() > 0) {
            this.imageList = new ArrayList<>(images);
            visitView();
            layoutImages();
        }
    }

    /**
     * Two images use a 2-column grid and three or more use 3 columns, so 5 images fill 2 rows of 3
     * with the last cell empty.
     */
    private void layoutImages() {
        if (images.size() == 1) {
            addSingleImage();
        } else if (images.size() == 2) {
            addGridImages(2);
        } else if (images.size() > 2) {
            addGridImages(3);
        }
    }

    /**
     * 加入单张图片
     */
    private void addSingleImage() {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        SnImageView imageView = new SnImageView(mContext);
        // On a new view with no tag, the tag becomes the first URL, so the equality check below
        // passes.
        if (imageView.getTag()==null){
            imageView.setTag(images.get(0));
        }
        if (imageView.getTag().equals(images.get(0))){
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            imageView.setAdjustViewBounds(true);
            imageView.setLayoutParams(params);
            // Caps the height at 60% of the screen width, e.g. 648 px on a 1080 px screen; with
            // adjustViewBounds the width follows the image's aspect ratio.
            imageView.setMaxHeight((int) (screenWidth * 0.6));
            addView(imageView);
            if (viewManager!=null){
                // The layout never loads pixels itself; the manager receives the view, its URL and
                // index 0 to fill it.
                viewManager.setImageView(imageView, images.get(0), 0);
            }
        }
    }

    /**
     * 加入多张图片(二宫格\三宫格 或者任意宫格布局)
     */
    private void addGridImages(final int columns) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final GridLayout gridLayout = new GridLayout(mContext);
        if (gridLayout.getTag()==null){
            gridLayout.setTag(images);
        }
        if (gridLayout.getTag().equals(images)){
            gridLayout.setOrientation(GridLayout.VERTICAL);
            gridLayout.setColumnCount(columns);
            // Rows are the image count divided by columns, rounded up: 4 images in 3 columns give
            // ceil(1.33) = 2 rows.
            gridLayout.setRowCount((int) Math.ceil(images.size() / (double) columns));
            gridLayout.setLayoutParams(params);
            // Cell sizes are computed in a posted task because the freshly created grid has not
            // been measured yet, so getWidth() would return 0 here.
            gridLayout.post(new Runnable() {
                @Override
                public void run() {
                    // Reads the shared images field when the task runs, not a copy taken when it
                    // was posted.
                    for (int i = 0; i < images.size(); i++) {
                        // Places image i at row i / columns and column i % columns, e.g. i = 4
                        // with 3 columns lands at row 1, column 1.
                        GridLayout.Spec rowSpec = GridLayout.spec(i / columns, 1f);
                        GridLayout.Spec columnSpec = GridLayout.spec(i % columns, 1f);
                        GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, columnSpec);
                        // Each square cell is the grid width over columns minus 6 dp, and the 3 dp
                        // margins on both sides add those 6 dp back: a 1080 px grid, 3 columns and
                        // 3 px per dp give a 342 px cell plus 18 px of margin, exactly 360 px.
                        params.height = gridLayout.getWidth() / columns - UnitsUtils.dp2px(mContext, 6);
                        params.width = gridLayout.getWidth() / columns - UnitsUtils.dp2px(mContext, 6);
                        params.topMargin = UnitsUtils.dp2px(mContext, 3);
                        params.bottomMargin = UnitsUtils.dp2px(mContext, 3);
                        params.leftMargin = UnitsUtils.dp2px(mContext, 3);
                        params.rightMargin = UnitsUtils.dp2px(mContext, 3);

                        SnImageView imageView = new SnImageView(mContext);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        try {
                            imageView.setLayoutParams(params);
                            gridLayout.addView(imageView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (viewManager!=null){
                            viewManager.setImageView(imageView, images.get(i), i);
                        }
                    }
                }
            });
            addView(gridLayout);
        }
    }



    /**
     * If the manager returns its own view from addVideoView, that view is added and no player is
     * built; otherwise a player 168 dp tall is created, handed to setVideoView and added.
     */
    public void setVideoSDUrl(String url) {
        if (url == null || TextUtils.isEmpty(url)) {
            return;
        }
        visitView();
        videoURL = url;
        if (viewManager.addVideoView(url)!=null) {
            addView(viewManager.addVideoView(url));
            return;
        }
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, UnitsUtils.dp2px(mContext, 168));
        MyJzvdStd jzvdStd = new MyJzvdStd(mContext);
        jzvdStd.setLayoutParams(params);
        jzvdStd.setUp(url, "", 1);
        viewManager.setVideoView(jzvdStd);
        addView(jzvdStd);
    }


    /**
     * Same flow as setVideoSDUrl, except the URL is stored before the children are hidden and the
     * new player is tagged with the URL before it is set up.
     */
    public void setVideoUrl(String url) {
        if (url == null || TextUtils.isEmpty(url)) {
            return;
        }
        videoURL = url;
        visitView();
        if (viewManager.addVideoView(url)!=null) {
            addView(viewManager.addVideoView(url));
            return;
        }
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, UnitsUtils.dp2px(mContext, 168));
        MyJzvdStd jzvdStd = new MyJzvdStd(mContext);
        if (jzvdStd.getTag()==null){
            jzvdStd.setTag(url);
        }
        if (jzvdStd.getTag().equals(url)){
            jzvdStd.setLayoutParams(params);
            jzvdStd.setUp(url, "", 1);
            viewManager.setVideoView(jzvdStd);
            addView(jzvdStd);
        }
    }

    public void setImageManager(ViewManager viewManager) {
        this.viewManager = viewManager;
    }

    /**
     * 布局管理接口
     */
    public interface ViewManager {
        /**
         * Receives each player this layout builds itself, after setUp and before it is added.
         */
        void setVideoView(MyJzvdStd jzvdStd);//暴露视频控件

        /**
         * Returning a non-null view replaces the built-in player; the default of null keeps it.
         */
        default View addVideoView(String videoURL){return null;}//添加视频控件

        /**
         * Receives each image view with its URL and its index in the list, 0 for a single image.
         */
        void setImageView(SnImageView imageView, String imageURL, int i);//单个暴露图片控件
    }

    /**
     * 图片和视频控件的管理器
     */
    private ViewManager viewManager;

    /**
     * 将视图集群隐藏
     */
    public void visitView() {
        // Hides rather than removes, so repeated calls to the setters accumulate hidden children.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(View.GONE);
        }
    }

    public void recoverView() {

    }

    /**
     * 清空所有子视图
     */
    public void clearView() {
        // The only method here that detaches children, including those hidden by earlier setter
        // calls.
        removeAllViews();
    }

}
