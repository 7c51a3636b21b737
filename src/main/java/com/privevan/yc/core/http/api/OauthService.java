package com.privevan.yc.core.http.api;

import com.privevan.yc.core.http.params.LoginParams;
import com.privevan.yc.core.http.params.RegisterParams;
import com.xuexiang.xhttp2.model.ApiResult;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 授权相关API
 */
public interface OauthService {
    /**
     * 注册
     *
     * @param params 注册相关参数
     * @return 返回字符串
     */
    @POST("/v1/register")
    Observable<ApiResult<String>> register(@Body RegisterParams params);

    /**
     * 登录
     *
     * @param params 登录参数
     */
    @POST("v1/login")
    Observable<Object> login(@Body LoginParams params);

    /**
     * 注册验证码
     */
    @FormUrlEncoded
    @POST("/v1/send_msg_code")
    Observable<ApiResult<String>> sendMsgCode(@FieldMap HashMap<String, String> hashMap);
}
