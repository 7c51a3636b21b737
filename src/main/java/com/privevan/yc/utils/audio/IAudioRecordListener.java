/*
 * Recorder callbacks that drive the tip views, report loudness, and deliver the finished audio Uri
 * with its duration.
 */
package com.privevan.yc.utils.audio;

import android.net.Uri;

public interface IAudioRecordListener {
    void onAudioDBChanged(int db);

    void initTipView();

    void setRecordingTipView();

    void setCancelTipView();

    void setTimeoutTipView(int counter);

    void setAudioShortTipView();

    void destroyTipView();

    void onStartRecord();

    void onFinish(Uri audioPath, int duration);
}
