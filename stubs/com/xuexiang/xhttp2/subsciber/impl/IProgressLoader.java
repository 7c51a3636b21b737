// Stand-in for XHttp2's IProgressLoader: the type of a request's loading indicator; the app only
// names the type.
package com.xuexiang.xhttp2.subsciber.impl;

public interface IProgressLoader {
}
