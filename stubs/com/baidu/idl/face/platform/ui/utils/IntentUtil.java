// Stand-in for Baidu face SDK's IntentUtil: holds the face images the SDK's camera screens capture.
// Those screens don't exist here, so no image is ever held and both getters give null.
package com.baidu.idl.face.platform.ui.utils;

public class IntentUtil {
    private static IntentUtil instance;

    public static synchronized IntentUtil getInstance() {
        if (instance == null) {
            instance = new IntentUtil();
        }
        return instance;
    }

    public String getBase64Img() {
        return null;
    }

    public String getSecBase64Img() {
        return null;
    }
}
