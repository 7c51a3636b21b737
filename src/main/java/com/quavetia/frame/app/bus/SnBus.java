/*
 * Delivers events to annotated methods of registered objects through a process-wide singleton.
 * register walks the subscriber's class and its non-platform superclasses. It records each method
 * marked with SubscribeSnBus along with its thread mode, parameter type, key and sticky flag, then
 * delivers any stored sticky events. post(Object) reaches only methods without a key whose
 * parameter type accepts the event, while post(String, Object) reaches only methods with that
 * exact key and a matching type. dispatch runs each call on the thread its ThreadMode names, using
 * a main-thread Handler or a shared cached pool, and invokeSubscriber calls the method by
 * reflection.
 */
package com.quavetia.frame.app.bus;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 类似于EventBus的事件总线
 * <p>
 * 1、 支持事件订阅移除订阅  事件发出，reigster object对象订阅
 * 2、 使用注解SubscribeSnBus 会扫描实现了此注解的方法存放到List 中，供事件分发处理调用，此操作放在register 中处理
 * 3、 post事件时通过反射调用订阅方法
 * <p>
 * <p>
 * 发送普通事件  SnBus.getInstance().post(普通类型)
 * 发送粘性事件  SnBus.getInstance().postSticky(普通类型)
 * <p>
 * <p>
 * 接收事件的类  重写内容和eventbus 类似
 * <p>
 * <p>
 * //普通事件 sticky =false
 * //key 不填充表示以类型为事件处理准则
 * //key 填充   ThreadMode.Main  key 和类型双重作为条件
 * //粘性事件 需要接收方key 和粘性事件的key 一致  sticky=true  ThreadMode.Main  key 和类型双重作为条件
 */
public class SnBus {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built bus to
     * other threads.
     */
    private static volatile SnBus instance = null;
    /**
     * A ConcurrentHashMap, so posting can iterate while another thread registers or unregisters.
     */
    private Map<Object, List<SubscribleMethod>> subscriptions;
    /**
     * 存放粘性事件的列表
     */
    private Map<String, Object> stickyEvents;
    /**
     * Bound to the main looper; MAIN deliveries posted from other threads are queued here.
     */
    private Handler mHandler;
    /**
     * Cached pool shared by BACKGROUND and ASYNC deliveries posted from the main thread.
     */
    private ExecutorService executor;

    private SnBus() {
        subscriptions = new ConcurrentHashMap<>();
        stickyEvents = new ConcurrentHashMap<>();
        mHandler = new Handler(Looper.getMainLooper());
        executor = Executors.newCachedThreadPool();
    }

    /**
     * 单例模式
     *
     * @return instance
     */
    public static SnBus getInstance() {
        if (instance == null) {
            synchronized (SnBus.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // creating two buses.
                if (instance == null) {
                    instance = new SnBus();
                }
            }
        }
        return instance;
    }

    /**
     * 注册被订阅对象，此刻会处理订阅者类的注解方法并缓存到list，一个订阅者会存在多个被订阅方法
     *
     * @param subscriber 活动或者fragment
     */
    public void register(Object subscriber) {
        //此方法多线程可能会叠加注册，
        List<SubscribleMethod> subscribeMethods = subscriptions.get(subscriber);
        // Only a subscriber with no entry is scanned. Calling register again for an object already
        // present does nothing until unregister removes it, and the map compares subscribers with
        // equals and hashCode.
        if (subscribeMethods == null) {
            synchronized (this) {
                //多线程可能会出现多次添加
                subscribeMethods = new CopyOnWriteArrayList<>();
                Class<?> subClass = subscriber.getClass();
                // The subscriber's own class is scanned first, then each superclass in turn. The
                // walk stops at the first class from the java, javax, android or androidx
                // packages, and methods of that class are not collected.
                while (subClass != null) {
                    Method[] methods = subClass.getDeclaredMethods();
                    String name = subClass.getName();
                    if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.") || name.startsWith("androidx.")) {
                        break;
                    }
                    for (Method method : methods) {
                        //扫描注解是否存在
                        SubscribeSnBus annotation = method.getAnnotation(SubscribeSnBus.class);
                        if (annotation != null) {
                            Class<?>[] parameterTypes = method.getParameterTypes();
                            if (parameterTypes.length != 1) {
                                // An annotated method without exactly one parameter aborts
                                // registration with a RuntimeException, before anything is stored
                                // for the subscriber.
                                throw new RuntimeException("eventBus must be one parameter!");
                            }
                            Class<?> eventType = parameterTypes[0];
                            boolean isSticky = annotation.isSticky();
                            ThreadMode threadMode = annotation.value();
                            //获取注解的key
                            String tag = annotation.key();
                            SubscribleMethod subscribleMethod = null;
                            // A non-empty key makes the method keyed. An empty key leaves key
                            // null, which both post methods treat as unkeyed.
                            if (!TextUtils.isEmpty(tag)) {
                                subscribleMethod = new SubscribleMethod(method, threadMode, eventType, tag, isSticky);
                            } else {
                                subscribleMethod = new SubscribleMethod(method, threadMode, eventType, isSticky);

                            }
                            //==========================================第一重过滤start=============================================================
                            //此处拦截掉重复且相同类型的注解
                            boolean isNew = true;
                            // The candidate is dropped when an already collected method has the
                            // same name and the same parameter type, whatever its key. Subclasses
                            // are scanned first, so an overriding method is kept and the
                            // superclass method it overrides is skipped.
                            for (SubscribleMethod subscribeData : subscribeMethods) {

                                if (!subscribeData.getMethod().getName().equals(method.getName()) || subscribeData.getEventType() != eventType) {
                                    isNew = true;
                                    continue;
                                }
                                if (!TextUtils.isEmpty(tag)) {
                                    subscribeData.getKey().equals(tag);
                                    if (eventType == subscribeData.getEventType()) {
                                        isNew = false;
                                        break;
                                    } else {
                                        isNew = true;
                                        continue;
                                    }
                                } else {
                                    isNew = false;
                                    break;
                                }
                            }
                            if (isNew) {
                                //==========================================第一重过滤end=============================================================
                                subscribeMethods.add(subscribleMethod);
                            }
                        }
                    }
                    subClass = subClass.getSuperclass();
                }
                // Stored under the lock before dispatchSticky runs, because dispatchSticky reads
                // the methods back from the map.
                subscriptions.put(subscriber, subscribeMethods);
                //是否有粘性事件需要分发
                dispatchSticky(subscriber);
            }
        }
    }

    /**
     * 检查事件分发中是否需要分发粘性事件，只针对regiter 方式处理
     *
     * @param subscriber 订阅者
     */
    private void dispatchSticky(Object subscriber) {

        // Each stored sticky event goes to the first matching sticky method: its key must equal
        // the event's key, or the event's key must be all, which matches any sticky method, keyed
        // or not. The method's boxed parameter type must also accept the event, and the break
        // limits each event to one method per subscriber. A keyed event is removed once delivered,
        // so only the first subscriber registered afterwards receives it, while the all event
        // stays for later subscribers.
        for (String key : stickyEvents.keySet()) {
            for (SubscribleMethod method : subscriptions.get(subscriber)) {
                //分发的时候分为两种方式，一种是all 一种是key
                if (key.equals(method.getKey()) || "all".equals(key)) {
                    if (method.isSticky()) {
                        if (toBoxedClass(method.getEventType()).isAssignableFrom(toBoxedClass(stickyEvents.get(key).getClass()))) {
                            dispatch(method, subscriber, stickyEvents.get(key));
                            //如果是ALL直接不移除，后来订阅者可以直接收到通知，
                            if (!"all".equals(key)) {
                                stickyEvents.remove(key);
                            }
                            break;
                        }
                    }
                }

            }
        }
    }

    /**
     * 原生类型自动回转包装类型 int, Integer -> return Integer
     *
     * @param clz 类型
     */
    private static Class<?> toBoxedClass(Class<?> clz) {
        // Only int and Integer are unified, both to Integer. Example: an int parameter and an
        // Integer event both become Integer.class, so the check in dispatchSticky passes; other
        // primitives such as long stay unboxed and never match their wrapper.
        if (clz.getName().equals("java.lang.Integer") || clz.getName().equals("int")) {
            return Integer.class;
        }
        return clz;
    }

    /**
     * 发送粘性事件，以all为key保存
     *
     * @param event 事件
     */
    public void postSticky(Object event) {

        // Only one unkeyed sticky event is held, because each call replaces the previous one under
        // the all key. The event is then posted at once to current subscribers and stays stored
        // for those registered later.
        synchronized (stickyEvents) {
            stickyEvents.put("all", event);
        }
        post(event);
    }

    public void postSticky(String key, Object value) {
        // One value is held per key, replacing any older one. It is posted now to current keyed
        // subscribers and kept until a later register hands it to a matching sticky method.
        synchronized (stickyEvents) {
            stickyEvents.put(key, value);
        }
        post(key, value);
    }

    /**
     * 按key分发事件，只有key和事件类型都匹配的订阅方法才会收到
     *
     * @param action 事件的key
     * @param value  事件
     */
    public void post(String action, Object value) {
        // value must not be null, since its class is read for the type check. The sticky flag is
        // not checked here, so both sticky and non-sticky methods with the key receive the value.
        for (Object subscriber : subscriptions.keySet()) {
            //获取所有的订阅事件
            List<SubscribleMethod> subscribeMethods = subscriptions.get(subscriber);
            if (subscribeMethods == null) {
                continue;
            }
            for (SubscribleMethod subscribleMethod : subscribeMethods) {
                //获取订阅事件的方法

                if (!TextUtils.isEmpty(subscribleMethod.getKey())) {
                    if (subscribleMethod.getKey().equals(action)) {
                        // Lets an Integer value reach an int parameter, which isAssignableFrom
                        // alone would reject. Example: post(key, 5) boxes 5 to Integer, and a
                        // method with that key taking int is called.
                        if ((value.getClass().getName().equals("java.lang.Integer")) && (subscribleMethod.getEventType().getName().equals("int"))) {
                            dispatch(subscribleMethod, subscriber, value);
                            continue;
                        } else {
                            if (subscribleMethod.getEventType().isAssignableFrom(value.getClass())) {
                                dispatch(subscribleMethod, subscriber, value);
                                continue;
                            }

                        }
                    }
                } else {
                    continue;
                }

            }
        }

    }

    /**
     * 事件的分发，核心方法
     *
     * @param event 事件
     */
    public void post(Object event) {
        // This unkeyed post only reaches methods without a key whose type matches.
        for (Object subscriber : subscriptions.keySet()) {
            //获取所有的订阅事件
            List<SubscribleMethod> subscribeMethods = subscriptions.get(subscriber);
            if (subscribeMethods == null) {
                continue;
            }
            for (SubscribleMethod subscribleMethod : subscribeMethods) {
                //获取订阅事件的方法
                if (!TextUtils.isEmpty(subscribleMethod.getKey())) {
                    continue;
                }
                // Same Integer-to-int rule as the keyed post; event must not be null.
                if ((event.getClass().getName().equals("java.lang.Integer")) && (subscribleMethod.getEventType().getName().equals("int"))) {
                    dispatch(subscribleMethod, subscriber, event);
                    continue;
                } else {

                    // isAssignableFrom lets a method taking a supertype, such as Object, receive
                    // every unkeyed event.
                    if (subscribleMethod.getEventType().isAssignableFrom(event.getClass())) {
                        dispatch(subscribleMethod, subscriber, event);
                    }

                }
            }
        }

    }

    /**
     * 分发事件处理，主要用来处理线程调度
     *
     * @param method            订阅方法
     * @param subscriber 订阅者
     * @param event             事件
     */
    private void dispatch(SubscribleMethod method, Object subscriber, Object event) {
        switch (method.getThreadMode()) {
            // POSTING calls the method straight away on the posting thread, so post returns only
            // after the method finishes.
            case POSTING:
                invokeSubscriber(subscriber, method, event);
                break;
            case MAIN:
                // From a background thread, the call is queued on the main Handler and runs later;
                // on the main thread, it runs before post returns.
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    mHandler.post(() -> {
                        dispatchOnMain(subscriber, method, event);
                    });
                } else {
                    invokeSubscriber(subscriber, method, event);
                }
                break;
            case BACKGROUND:
                // BACKGROUND and ASYNC behave the same here: only a post from the main thread
                // moves to the pool, and a post from any other thread runs the method on that
                // thread.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                        invokeSubscriber(subscriber, method, event);
                        }
                    });
                } else {
                    invokeSubscriber(subscriber, method, event);
                }
                break;
            case ASYNC:
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    executor.execute(() -> {
                        dispatchInBackground(subscriber, method, event);
                    });
                } else {
                    invokeSubscriber(subscriber, method, event);
                }
                break;
            default:
                break;
        }

    }

    private void dispatchOnMain(Object subscriber, SubscribleMethod subscribleMethod, Object event) {
        invokeSubscriber(subscriber, subscribleMethod, event);
    }

    private void dispatchInBackground(Object subscriber, SubscribleMethod subscribleMethod, Object event) {
        invokeSubscriber(subscriber, subscribleMethod, event);
    }

    /**
     * 通过反射调用订阅方法
     *
     * @param subscriber 订阅者
     * @param subscribleMethod  订阅方法
     * @param eventObject       事件
     */
    private static void invokeSubscriber(Object subscriber, SubscribleMethod subscribleMethod, Object eventObject) {
        // Exceptions thrown by the subscriber arrive wrapped in InvocationTargetException and are
        // printed rather than rethrown, so one failing method does not stop delivery to the rest.
        // An IllegalArgumentException from a wrong argument type is not caught.
        try {
            subscribleMethod.getMethod().invoke(subscriber, eventObject);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消对象监听
     *
     * @param subscriber 取消对象
     */
    public void unregister(Object subscriber) {
        // Removing the entry stops future posts to this subscriber and lets a later register scan
        // it again. Calls already queued on the Handler or pool still run, and stored sticky
        // events are kept.
        if (subscriber == null) {
            return;
        }
        subscriptions.remove(subscriber);
    }


}
