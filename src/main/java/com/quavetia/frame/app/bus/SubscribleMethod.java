/*
 * Holds what SnBus needs to call one annotated method: the Method, its ThreadMode, its single
 * parameter type, an optional key and the sticky flag. SnBus builds one of these for each
 * collected method during register, then reads it when matching and dispatching posts.
 */
package com.quavetia.frame.app.bus;

import java.lang.reflect.Method;

/**
 * 事件分发存放的对象
 */
public class SubscribleMethod {
    /**
     * 注解方法
     */
    private Method method;
    /**
     * 线程处理类型
     */
    private ThreadMode threadMode;
    /**
     * 事件类型
     */
    private Class<?> eventType;
    /**
     * 分发事件的key
     */
    private String key;
    /**
     * 是否是粘性事件
     */
    private boolean isSticky;

    /**
     * Leaves key null. SnBus checks keys with TextUtils.isEmpty, so such methods count as unkeyed
     * and are reached by post(Object).
     */
    public SubscribleMethod(Method method, ThreadMode threadMode, Class<?> eventType, boolean isSticky) {
        this.method = method;
        this.threadMode = threadMode;
        this.eventType = eventType;
        this.isSticky = isSticky;
    }

    /**
     * Used by register only for a non-empty key. Such methods are skipped by post(Object) and
     * match post(String, Object) only when the action equals the key.
     */
    public SubscribleMethod(Method method, ThreadMode threadMode, Class<?> eventType, String key, boolean isSticky) {
        this.method = method;
        this.threadMode = threadMode;
        this.eventType = eventType;
        this.key = key;
        this.isSticky = isSticky;

    }

    public boolean isSticky() {
        return isSticky;
    }

    public void setSticky(boolean sticky) {
        isSticky = sticky;
    }

    public Method getMethod() {
        return method;
    }

    public void setMethod(Method method) {
        this.method = method;
    }

    public ThreadMode getThreadMode() {
        return threadMode;
    }

    public void setThreadMode(ThreadMode threadMode) {
        this.threadMode = threadMode;
    }

    public Class<?> getEventType() {
        return eventType;
    }

    public void setEventType(Class<?> eventType) {
        this.eventType = eventType;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
