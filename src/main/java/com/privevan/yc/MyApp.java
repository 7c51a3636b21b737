/*
 * Application subclass that installs MultiDex first, then in onCreate starts the basic library
 * setup and the ANR watchdog. It then publishes itself through the static instance and mContext
 * fields, styles the default toast maker, and records map SDK privacy consent.
 */
package com.privevan.yc;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import androidx.multidex.MultiDex;

import com.amap.api.maps.MapsInitializer;
import com.blankj.utilcode.util.ToastUtils;
import com.privevan.yc.utils.sdkinit.ANRWatchDogInit;
import com.privevan.yc.utils.sdkinit.XBasicLibInit;

public class MyApp extends Application {
    public static MyApp instance;

    public static Context mContext;



    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate runs, so that classes in secondary dex
        // files can be loaded.
        MultiDex.install(this);
    }


    @Override
    public void onCreate() {

        super.onCreate();
        initLibs();
        // On first creation these fields are set only after initLibs returns, so code inside
        // initLibs that reads them sees null.
        instance = this;
        mContext = this;
        // 0x99000000 is ARGB black with alpha 0x99 (153 of 255, about 60%), which gives a
        // translucent toast background.
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER,0, 0)
                .setBgColor(0x99000000).setTextColor(Color.WHITE);
        // 地图隐私合规设置
        MapsInitializer.updatePrivacyAgree(mContext, true);
        MapsInitializer.updatePrivacyShow(mContext, true, true);


    }

    private void initLibs() {
        XBasicLibInit.init(this);
        ANRWatchDogInit.init();
    }



    public static boolean isDebug() {
        return false;
    }

    /**
     * instance is assigned in onCreate, so this returns null only before the application has
     * been created.
     */
    public static synchronized MyApp getInstance() {
        return instance;
    }


}
