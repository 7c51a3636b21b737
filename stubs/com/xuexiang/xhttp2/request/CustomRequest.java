// Stand-in for XHttp2's CustomRequest: the request type for Retrofit service calls; the app only
// declares a field of this type and never calls it.
package com.xuexiang.xhttp2.request;

public class CustomRequest {
}
