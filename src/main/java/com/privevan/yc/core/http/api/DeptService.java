/*
 * Declares a Retrofit GET endpoint that returns an Observable of an ApiResult wrapping a
 * DeptEntity list.
 */
package com.privevan.yc.core.http.api;

import com.privevan.yc.core.http.entity.DeptEntity;
import com.xuexiang.xhttp2.model.ApiResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;

/**
 * @description 部门相关api
 */
public interface DeptService {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, so any path in the
     * base URL is dropped.
     */
    @GET("/v1/dept/store_list_by_login")
    Observable<ApiResult<List<DeptEntity>>> storeListByLogin();
}
