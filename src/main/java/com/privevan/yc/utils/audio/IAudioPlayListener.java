/*
 * Playback callbacks, each given the Uri being played.
 */
package com.privevan.yc.utils.audio;

import android.net.Uri;

public interface IAudioPlayListener {
    void onStart(Uri uri);

    void onStop(Uri uri);

    void onComplete(Uri uri);


}
