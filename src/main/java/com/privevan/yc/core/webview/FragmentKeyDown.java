package com.privevan.yc.core.webview;

import android.view.KeyEvent;

/**
 * H5按键回退
 */
public interface FragmentKeyDown {
    /**
     * 返回false向下分发  给予fragment消费此事件
     * @param keyCode 按键码
     * @param event KeyEvent
     * @return 返回false向下分发  给予fragment消费此事件
     */
    boolean onFragmentKeyDown(int keyCode, KeyEvent event);
}
