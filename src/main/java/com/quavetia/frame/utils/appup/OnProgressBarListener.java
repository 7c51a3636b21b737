/*
 * Callback that reports a progress value together with its maximum.
 */
package com.quavetia.frame.utils.appup;

public interface OnProgressBarListener {
    public void onProgressChange(int current, int max);
}
