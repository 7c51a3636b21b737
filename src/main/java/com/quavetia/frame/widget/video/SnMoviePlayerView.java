/*
 * A SurfaceView that plays one video URL through a MediaPlayer it creates lazily, looping the
 * video and resuming from a saved position. The surface callback tracks the current SurfaceHolder
 * and, when the surface is destroyed, stores the playback position in `position`. The prepared
 * listener seeks back to that position. play() builds and configures the player once, then sets
 * the data source and prepares synchronously. start(), pause(), reset() and release() do nothing
 * when no player exists, and release() clears the player so the next play() builds a fresh one.
 */
package com.quavetia.frame.widget.video;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.quavetia.frame.app.bus.SnBus;

import java.io.IOException;

/**
 * 播放器
 */
public class SnMoviePlayerView extends SurfaceView {

    private MediaPlayer mediaPlayer;//媒体对象
    private SurfaceHolder surfaceHolder;
    /**
     * Last known playback position in milliseconds, starting at 0. It is saved when the surface is
     * destroyed and by getCurrentPosition(), and the player seeks to it each time it is prepared.
     */
    private int position = 0;

    public SnMoviePlayerView(Context context) {
        this(context, null);
    }

    public SnMoviePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SnMoviePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(surfaceCallback);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // The player is created only in play(); if it does not exist yet, play() attaches
            // the display once it is created.
            surfaceHolder = holder;
            if (mediaPlayer != null) mediaPlayer.setDisplay(surfaceHolder);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            surfaceHolder = holder;
            Log.e("播放：format是：", String.valueOf(format));
            Log.e("播放：width是：", String.valueOf(width));
            Log.e("播放：height是：", String.valueOf(height));
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Saves the position before the surface goes away; with no player the earlier value is
            // kept.
            if (mediaPlayer != null) position = mediaPlayer.getCurrentPosition();
            Log.e("播放：posi是：", "" + position);
            holder.getSurface().release();
            // Clearing the holder keeps play() from attaching a destroyed surface; surfaceCreated
            // sets it again.
            surfaceHolder = null;
        }
    };


    /** 开始播放 */
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public void play(String url, final OnPlayListener listener) {
        if (mediaPlayer == null) {
            synchronized (SnBus.class) {
                // Double-checked creation under a lock on the SnBus class, so the player and its
                // listeners are set up once until release() clears the field.
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // The display is attached here only when a valid surface already exists;
                    // otherwise surfaceCreated attaches it later.
                    if (surfaceHolder != null && surfaceHolder.getSurface() != null
                            && surfaceHolder.getSurface().isValid()) {
                        mediaPlayer.setDisplay(surfaceHolder);
                    }
                    mediaPlayer.setOnCompletionListener(mp -> {
                        if (listener != null)
                            listener.onPlayCompletion(mediaPlayer);
                    });
                    mediaPlayer.setOnPreparedListener(mp -> {
                        mp.setLooping(true);
                        // Resumes at the saved position, which is 0 on a first play.
                        mp.seekTo(position);
                        if (listener == null) return;
                        listener.onPlayPrepared(mediaPlayer);
                    });
                    mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
                        @SuppressWarnings("UnnecessaryLocalVariable") int mVideoWidth = mp.getVideoWidth();
                        @SuppressWarnings("UnnecessaryLocalVariable") int mVideoHeight = mp.getVideoHeight();
                        // A zero width or height means no video size is known yet, so the current
                        // surface size is kept.
                        if (mVideoWidth == 0 || mVideoHeight == 0) {
                            return;
                        }
                        // Fixes the surface buffer to the video size, for example 1280x720, and
                        // requests a new layout for it.
                        getHolder().setFixedSize(mVideoWidth, mVideoHeight);
                        requestLayout();
                    });
                }
            }
        }
        // prepare() blocks until the source is ready, and the prepared listener then seeks and
        // notifies. Both exceptions are only printed, so a failure reaches the caller only as a
        // missing onPlayPrepared call.
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** 播放监听 */
    public interface OnPlayListener {
        /** 开始播放 */
        void onPlayPrepared(MediaPlayer mediaPlayer);

        /** 播放完成 */
        void onPlayCompletion(MediaPlayer mp);
    }

    /** 开始播放 */
    public void start() {
        if (mediaPlayer == null) return;
        mediaPlayer.start();
    }

    /** 暂停播放 */
    public void pause() {
        if (mediaPlayer == null) return;
        mediaPlayer.pause();
    }

    /** 重置播放 */
    public void reset() {
        if (mediaPlayer == null) return;
        mediaPlayer.reset();
    }

    /** 释放播放器 */
    public void release() {
        if (mediaPlayer == null) return;
        mediaPlayer.release();
        // With the field null, every other method becomes a no-op until play() creates a new
        // player.
        mediaPlayer = null;
    }

    /**
     * 获取当前播放的进度
     *
     * @return 返回播放进度
     */
    public int getCurrentPosition() {
        // Without a player this returns the last saved value, such as the one stored when the
        // surface was destroyed.
        if (mediaPlayer == null) return position;
        position = mediaPlayer.getCurrentPosition();
        return position;
    }

    /**
     * 判断是否正在播放视频
     *
     * @return true: 正在播放，false: 暂停播放
     */
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }
}
