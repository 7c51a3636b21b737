// Stand-in for XHttp2's ApiException: why a request failed, with a code: the response's "code"
// when the server answered with a failure code, the HTTP status for an HTTP error (the message is
// then the response body), -1 for a local failure (I/O, unreadable response, a throwing callback).
package com.xuexiang.xhttp2.exception;

public class ApiException extends Exception {

    private final int code;

    public ApiException(String message, int code) {
        super(message);
        this.code = code;
    }

    public ApiException(Throwable cause, int code) {
        super(cause.getMessage(), cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
