// Stand-in for XHttp2's ApiResult: the envelope the server answers with, {code, msg, data}.
package com.xuexiang.xhttp2.model;

public class ApiResult<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
