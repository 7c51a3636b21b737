package com.privevan.yc;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String APPLICATION_ID = "com.privevan.yc";
    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 100;
    public static final String VERSION_NAME = "1.0.0";
    public static final String APP_ID_UMENG = "";
    public static final String BASE_URL = "http://api.qa.example/";
    public static final String OSS_URL = "http://oss.qa.example/";
}
