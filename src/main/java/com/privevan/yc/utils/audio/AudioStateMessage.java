/*
 * A what code and payload passed to an audio state's handleMessage.
 */
package com.privevan.yc.utils.audio;

public class AudioStateMessage {
    public int what;
    public Object obj;

    public static AudioStateMessage obtain() {
        return new AudioStateMessage();
    }

}
