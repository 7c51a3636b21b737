// Stand-in for Baidu face SDK's IInitCallback: told whether the face SDK's licence check passed.
package com.baidu.idl.face.platform.listener;

public interface IInitCallback {
    void initSuccess();

    void initFailure(int errCode, String errMsg);
}
