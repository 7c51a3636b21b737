package com.privevan.yc.fragment.news;

/**
 * 二维码/条码 扫描类型
 */
public enum ScanType {
    /**
     * 默认全格式扫码
     */
    DEFAULT,
    /**
     * 默认全格式扫码(自定义UI)
     */
    DEFAULT_Custom,
    /**
     * 单独的条码扫描(远景Plugin)
     */
    REMOTE,
    /**
     * 自定义扫码界面(指定格式，单张连续识别)
     */
    CUSTOM_SINGLE,
    /**
     * 自定义扫码界面(指定格式，单张连续识别) MaxNum张不重复识别
     */
    CUSTOM_MULTIPLE
}
