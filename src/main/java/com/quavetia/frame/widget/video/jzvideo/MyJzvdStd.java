/*
 * JzvdStd subclass with the code and XML constructors only, so it behaves as the library's
 * standard player.
 */
package com.quavetia.frame.widget.video.jzvideo;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * 库中使用的饺子视频播放器
 */
public class MyJzvdStd extends JzvdStd {

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
