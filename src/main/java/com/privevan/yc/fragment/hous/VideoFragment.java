/*
 * Plays the video named by the "videoPath" argument by first downloading it to app-specific
 * external storage and then playing the local file. While the download runs, Glide loads videoPath
 * into ivVideoFirst and reBlank stays visible. onComplete hides reBlank and starts playback with a
 * MediaController attached. The ivBack button pops the page.
 */
package com.privevan.yc.fragment.hous;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.privevan.yc.R;
import com.privevan.yc.core.BaseFragment;
import com.privevan.yc.custom_view.MyVideoView;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.DownloadProgressCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.utils.TitleBar;

/**
 * 播放视频
 */
@Page(name = "播放视频")
public class VideoFragment extends BaseFragment{
    @BindView(R.id.video_view)
    MyVideoView video_view;
    @BindView(R.id.ivVideoFirst)
    ImageView ivVideoFirst;
    @BindView(R.id.reBlank)
    RelativeLayout reBlank;

    @Override
    protected TitleBar initTitleBar() {
        // Returning null means no title bar is shown, and the layout's own ivBack button handles
        // going back.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.videofragment;
    }

    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        // The bundle is used without a null check, so the page needs a "videoPath" argument.
        String videoPath = bundle.getString("videoPath");
        Glide.with(getContext()).load(videoPath).into(ivVideoFirst);
        MediaController mediaController = new MediaController(getContext());
        video_view.setMediaController(mediaController);
        video_view.setOnCompletionListener(new MyPlayerOnCompletionListener());
        video_view.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {

            }
        });
        // The file is named with the current time in milliseconds under a "77" folder, so each
        // visit saves a new file.
        XHttp.downLoad(videoPath).savePath(getContext().getExternalFilesDir(null).getAbsolutePath() + "/77/" + System.currentTimeMillis()+".mp4").execute(new DownloadProgressCallBack<Object>() {
            @Override
            public void onStart() {

            }

            @Override
            public void update(long downLoadSize, long totalSize, boolean done) {

            }

            @Override
            public void onComplete(String filepath) {
                // reBlank is hidden only after the whole file is saved, and playback then reads
                // from the local copy.
                reBlank.setVisibility(View.GONE);
                video_view.setVideoPath(filepath);
                video_view.start();
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.ivBack})
    public void onClick(View view) {
        if (view.getId() == R.id.ivBack) {
            popToBack();
        }
    }

    class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {

        @Override
        public void onCompletion(MediaPlayer arg0) {
        }

    }
}
