package com.quavetia.frame.app.bus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注解方式，替换EvetBus的使用方法
 */

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SubscribeSnBus {
    //线程调用
    ThreadMode value() default ThreadMode.POSTING;

    //是否是粘性事件
    boolean isSticky() default false;

    //区分事件的key ，key不同，即使相同的事件也不接收
    String key() default "";
}
