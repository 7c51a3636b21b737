/*
 * Plays one clip at a time, with a new MediaPlayer for each clip. The player, listener and playing
 * uri are set together and cleared together in release. Results arrive through the MediaPlayer
 * listeners after prepareAsync, and playback always ends in onComplete or onStop.
 */
package com.privevan.yc.utils.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;

/**
 * 语音播放：同一时间只放一段，开始新的一段会先停掉正在放的（并回调它的 onStop）
 */
public class AudioPlayManager {

    private static final String TAG = "AudioPlayManager";

    private MediaPlayer mMediaPlayer;
    private IAudioPlayListener mPlayListener;
    private Uri mPlayingUri;

    /**
     * 播放本地文件或网络地址；准备好后开始播放并回调 onStart，放完回调 onComplete，出错时当作停止。
     */
    public void startPlay(Context context, Uri audioUri, IAudioPlayListener playListener) {
        stopPlay();
        // The listener must not be null, because every callback path calls it without a check.
        mPlayListener = playListener;
        mPlayingUri = audioUri;
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(mp -> {
            mp.start();
            mPlayListener.onStart(mPlayingUri);
        });
        mMediaPlayer.setOnCompletionListener(mp -> {
            // The listener is read before release because release clears the field; a listener
            // that starts another clip from onComplete then finds no old player left.
            IAudioPlayListener listener = mPlayListener;
            release();
            listener.onComplete(audioUri);
        });
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            Log.e(TAG, "play error " + what + "/" + extra + ": " + audioUri);
            stopPlay();
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        try {
            mMediaPlayer.setDataSource(context, audioUri);
            mMediaPlayer.prepareAsync();
        } catch (IOException e) {
            Log.e(TAG, "cannot play " + audioUri, e);
            // When the source cannot be set, the caller gets onStop without ever getting onStart.
            stopPlay();
        }
    }

    /**
     * 停止播放并回调 onStop；没有在放时什么也不做。
     */
    public void stopPlay() {
        if (mMediaPlayer == null) {
            return;
        }
        IAudioPlayListener listener = mPlayListener;
        Uri uri = mPlayingUri;
        release();
        listener.onStop(uri);
    }

    private void release() {
        mMediaPlayer.release();
        mMediaPlayer = null;
        mPlayListener = null;
        mPlayingUri = null;
    }
}
