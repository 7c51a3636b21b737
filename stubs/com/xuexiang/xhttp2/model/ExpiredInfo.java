// Stand-in for XHttp2's ExpiredInfo: what BaseExpiredInterceptor.isResponseExpired found in a
// response. A response counts as expired once an expired type other than 0 is set.
package com.xuexiang.xhttp2.model;

public class ExpiredInfo {

    private final int code;
    private int expiredType;
    private String bodyString;

    public ExpiredInfo(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public int getExpiredType() {
        return expiredType;
    }

    public ExpiredInfo setExpiredType(int expiredType) {
        this.expiredType = expiredType;
        return this;
    }

    public String getBodyString() {
        return bodyString;
    }

    public ExpiredInfo setBodyString(String bodyString) {
        this.bodyString = bodyString;
        return this;
    }

    public boolean isExpired() {
        return expiredType != 0;
    }
}
