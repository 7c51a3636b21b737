/*
 * A SurfaceView that plays one video URI in a loop and sizes itself to the aspect ratio given to
 * setVideoSize(). The MediaPlayer is built in the constructor. Surface creation and start requests
 * go as messages to a Handler on the constructing thread: what 2 attaches the display, and what 1
 * starts playback or, the first time, prepares it. The first start reads videoUrl, sets it as the
 * data source and prepares asynchronously; `started` makes later starts only resume.
 * surfaceDestroyed records lastPosition, which the prepared callback seeks to. Callers set the
 * URL, then call onStart(); onPause() pauses and onDestroy() releases the player.
 */
package com.quavetia.frame.widget.video;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public class SnWechatSurfaceVew extends SurfaceView implements MediaPlayer.OnCompletionListener, SurfaceHolder.Callback {
    protected Context mContext;
    /**
     * Video width and height, used only for the aspect ratio in onMeasure; (0,0) means unknown.
     */
    protected Point mVideoSize;
    private MediaPlayer mediaPlayer;
    private String videoUrl;
    public SnWechatSurfaceVew(Context context) {
        super(context);
        init(context);
    }

    public SnWechatSurfaceVew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SnWechatSurfaceVew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mVideoSize = new Point(0, 0);
        getHolder().addCallback(this);
        getHolder().setKeepScreenOn(true);
        mediaPlayer = new MediaPlayer();
        // Lets onCompletion() restart and loop the video.
        mediaPlayer.setOnCompletionListener(this);
        getHolder().setFormat(PixelFormat.TRANSPARENT);
    }

    public void setVideoSize(Point size) {
        // A null size or one equal to the current one causes no relayout.
        if (size != null && !mVideoSize.equals(size)) {
            mVideoSize = size;
            requestLayout();
        }
    }
    public void setVideoUrl(String url) {
        videoUrl = url;
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int pW = mVideoSize.x;
        int pH = mVideoSize.y;

        final int defaultSizeW = getDefaultSize(pW, widthMeasureSpec);
        final int defaultSizeH = getDefaultSize(pH, heightMeasureSpec);
        int actualW = defaultSizeW;
        int actualH = defaultSizeH;
        // The ratio is applied only when both dimensions are positive, which also keeps the
        // divisions below from dividing by zero.
        if (pW > 0 && pH > 0) {

            final int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
            final int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

            final int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            final int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

            // When both dimensions are exact, the video is fitted inside the box. For a 1920x1080
            // video in 1000x1000: temp=1,920,000 and temp2=1,080,000, so the height becomes
            // 1,080,000/1920=562 and the width stays 1000.
            if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {

                actualW = widthSpecSize;
                actualH = heightSpecSize;
                final int temp = pW * actualH;
                final int temp2 = actualW * pH;
                // Cross-multiplying compares pW/pH with actualW/actualH without floating point.
                if (temp < temp2) {
                    actualW = temp / pH;
                } else if (temp > temp2) {
                    actualH = temp2 / pW;
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                actualW = widthSpecSize;
                final int temp = actualW * pH;
                actualH = temp / pW;

                if (heightSpecMode == MeasureSpec.AT_MOST && actualH > heightSpecSize) {
                    actualH = heightSpecSize;
                    actualW = actualH * pW / pH;
                }
            } else if (heightSpecMode == MeasureSpec.EXACTLY) {

                actualH = heightSpecSize;
                final int temp = actualH * pW;
                actualW = temp / pH;

                if (widthSpecMode == MeasureSpec.AT_MOST && actualW > widthSpecSize) {
                    actualW = widthSpecSize;
                    actualH = actualW * pH / pW;
                }
            } else {

                // With neither dimension exact, the natural video size is used, shrunk first to an
                // AT_MOST height and then to an AT_MOST width, keeping the ratio each time.
                actualW = pW;
                actualH = pH;
                if (heightSpecMode == MeasureSpec.AT_MOST && actualH > heightSpecSize) {
                    actualH = heightSpecSize;
                    actualW = actualH * pW / pH;
                }

                if (widthSpecMode == MeasureSpec.AT_MOST && actualW > widthSpecSize) {
                    actualW = widthSpecSize;
                    actualH = actualW * pH / pW;
                }
            }
        }
        setMeasuredDimension(actualW, actualH);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Attaching the surface is deferred to the handler, with the holder carried in obj.
        Message message = new Message();
        message.what = 2;
        message.obj = holder;
        handler.sendMessage(message);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }
    int lastPosition = 0;

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Saves the position before the surface is released so that the prepared callback can seek
        // to it.
        lastPosition = mediaPlayer.getCurrentPosition();
        holder.getSurface().release();
    }
/**
 * Set after the first prepareAsync and never cleared, so the data source is set only once.
 */
private boolean started = false;

    public void onDestroy() {
        mediaPlayer.release();
    }

    public void onPause() {
        mediaPlayer.pause();
    }

    /**
     * Queues a what-1 message that prepares the player on the first call and resumes it on later
     * calls.
     */
    public void onStart() {
        Message message = new Message();
        message.what = 1;
        handler.sendMessage(message);
        // The player starts straight away, before the message posted just above has run; on the
        // first call the real start comes from onPrepared.
        mediaPlayer.start();
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Restarts the video on completion and turns on looping for the player from then on.
        mp.start();
        mp.setLooping(true);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // After the first preparation a start request only resumes the player.
                    if (started) {
                        mediaPlayer.start();
                        break;
                    }
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    try {
                        // videoUrl must be set before onStart(). A failed data source is
                        // logged and preparation is skipped.
                        mediaPlayer.setDataSource(mContext, Uri.parse(videoUrl));
                    } catch (IOException e) {
                        e.printStackTrace();
                        break;
                    }
                    // prepareAsync returns at once. The prepared listener set just below is still
                    // in place in time, since the player was made on this thread and its callback
                    // is queued until this message returns.
                    mediaPlayer.prepareAsync();
                    started = true;
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // Seeks to the position saved when the surface was destroyed, or 0 if
                            // it never was.
                            mp.seekTo(lastPosition);
                            mp.start();
                        }
                    });
                    break;
                case 2:
                    // surfaceCreated always passes a holder, so this branch is reached only by a
                    // message with no obj.
                    if (msg.obj == null) {
                        mediaPlayer.setDisplay(null);
                    } else {
                        SurfaceHolder sh = (SurfaceHolder) msg.obj;
                        if (sh != null) {
                            mediaPlayer.setDisplay(sh);
                            // Posting the relayout runs it after the current message, once the
                            // display is attached.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    requestLayout();
                                }
                            });
                        }
                    }
                    break;
            }
        }
    };
}
