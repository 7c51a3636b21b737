/*
 * Static front over one default MMKV instance; init must run first, since every other method goes
 * through the field it fills. put stores Strings, Booleans, Integers and Longs natively and wraps
 * any other object in a JSON envelope of class name and value, which getObject reads back by
 * loading that class and letting Gson rebuild the value.
 */
package com.privevan.yc.utils.mmkv;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;

/**
 * MMKV 键值存储
 */
public final class MMKVUtils {

    private static final String OBJECT_CLASS = "class";
    private static final String OBJECT_VALUE = "value";

    private static MMKV sMMKV;

    private static final Gson sGson = new Gson();

    private MMKVUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 初始化；可多次调用
     */
    public static void init(Context context) {
        MMKV.initialize(context.getApplicationContext());
        sMMKV = MMKV.defaultMMKV();
    }

    public static MMKV getsMMKV() {
        return sMMKV;
    }

    /**
     * 保存数据：String、boolean、int、long 直接存；其它对象连同类名存成 JSON，由 getObject 取回；
     * null 删除该键。
     */
    public static void put(String key, Object value) {
        // The checks run in this order, so other boxed types fall to the JSON branch: put("k",
        // 1.5f) stores {"class":"java.lang.Float","value":1.5}.
        if (value == null) {
            sMMKV.removeValueForKey(key);
        } else if (value instanceof String) {
            sMMKV.encode(key, (String) value);
        } else if (value instanceof Boolean) {
            sMMKV.encode(key, (Boolean) value);
        } else if (value instanceof Integer) {
            sMMKV.encode(key, (Integer) value);
        } else if (value instanceof Long) {
            sMMKV.encode(key, (Long) value);
        } else {
            JsonObject object = new JsonObject();
            // The runtime class is recorded, so a subclass comes back as itself, and a generic
            // collection comes back as its raw class with Gson's default element types.
            object.addProperty(OBJECT_CLASS, value.getClass().getName());
            object.add(OBJECT_VALUE, sGson.toJsonTree(value));
            sMMKV.encode(key, object.toString());
        }
    }

    public static String getString(String key, String defaultValue) {
        return sMMKV.decodeString(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return sMMKV.decodeBool(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return sMMKV.decodeInt(key, defaultValue);
    }

    /**
     * 取回用 put 存的对象；没有该键时返回 defaultValue
     */
    @SuppressWarnings("unchecked")
    public static <T> T getObject(String key, T defaultValue) {
        // An absent key returns the default; a present key must hold an envelope written by put's
        // object branch, which a plain String value is not.
        String json = sMMKV.decodeString(key, null);
        if (json == null) {
            return defaultValue;
        }
        JsonObject object = sGson.fromJson(json, JsonObject.class);
        try {
            Class<?> clazz = Class.forName(object.get(OBJECT_CLASS).getAsString());
            return (T) sGson.fromJson(object.get(OBJECT_VALUE), clazz);
        } catch (ClassNotFoundException e) {
            // Thrown unchecked when the stored class name no longer loads, for example after the
            // class is renamed.
            throw new IllegalStateException("stored class of " + key + " is gone", e);
        }
    }

    public static void remove(String key) {
        sMMKV.removeValueForKey(key);
    }

    public static boolean containsKey(String key) {
        return sMMKV.containsKey(key);
    }
}
