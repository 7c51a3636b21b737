/*
 * Base audio state: subclasses handle messages, and enter is optional.
 */
package com.privevan.yc.utils.audio;

public abstract class IAudioState {

    public IAudioState() {
    }

    abstract void handleMessage(AudioStateMessage message);

    void enter() {
    }
}
