package com.privevan.yc.core.http.loader;

import android.content.Context;

import com.xuexiang.xhttp2.subsciber.impl.IProgressLoader;

/**
 * @description 进度加载器工厂接口
 *
 */
public interface IProgressLoaderFactory {

    /**
     * 根据当前的Context生成一个加载器
     */
    IProgressLoader create(Context context);

    /**
     * 根据当前的Context和指定的加载提示语生成一个加载器
     */
    IProgressLoader create(Context context, String msg);
}
