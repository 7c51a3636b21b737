/*
 * Starts an ANRWatchDog thread that logs each detected main-thread stall with its stack; every
 * init call starts another watchdog, so call it once.
 */
package com.privevan.yc.utils.sdkinit;

import android.util.Log;

import com.github.anrwatchdog.ANRWatchDog;

/**
 * ANR 监测：主线程卡住超过 ANRWatchDog 的超时时间（默认 5 秒）时把主线程堆栈写进日志
 */
public final class ANRWatchDogInit {

    private static final String TAG = "ANRWatchDog";

    private ANRWatchDogInit() {
    }

    public static void init() {
        new ANRWatchDog()
                .setReportMainThreadOnly()
                .setANRListener(error -> Log.e(TAG, "Application Not Responding", error))
                .start();
    }
}
