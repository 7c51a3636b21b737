/*
 * Writes the privacy-consent flag through MMKVUtils.put, whose Boolean branch stores it natively,
 * so MMKVUtils.getBoolean reads it under the same key.
 */
package com.privevan.yc.utils.mmkv;

/**
 * 应用设置
 */
public final class SettingUtils {

    private static final String KEY_IS_AGREE_PRIVACY = "key_is_agree_privacy";

    private SettingUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 保存是否同意了隐私政策
     */
    public static void setIsAgreePrivacy(boolean isAgreePrivacy) {
        MMKVUtils.put(KEY_IS_AGREE_PRIVACY, isAgreePrivacy);
    }
}
