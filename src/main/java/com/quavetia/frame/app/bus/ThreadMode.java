/*
 * Chooses the thread that SnBus.dispatch runs a subscriber on; BACKGROUND and ASYNC are handled
 * alike.
 */
package com.quavetia.frame.app.bus;

public enum ThreadMode {
    POSTING,//事件在那个线程分发，订阅方法在哪个线程收到
    MAIN,//不管事件在那个线程分发，代码都在主线程中处理
    BACKGROUND,//事件在主线程分发则放到后台线程执行，否则直接在分发的线程中执行
    ASYNC//事件是在主线程分发则这个方法的代码会新开线程执行，如果事件是放在子线程，则直接运行在那个子线程中
}
