// Stand-in for Baidu's FaceSDKManager: no face licence can be checked here, so initialize always
// refuses through initFailure.
package com.baidu.idl.face.platform;

import android.content.Context;

import com.baidu.idl.face.platform.listener.IInitCallback;

public class FaceSDKManager {
    /** Code for a licence that could not be verified. */
    private static final int LICENSE_ERROR = -1;
    private static FaceSDKManager instance;

    public static synchronized FaceSDKManager getInstance() {
        if (instance == null) {
            instance = new FaceSDKManager();
        }
        return instance;
    }

    public void initialize(Context context, String licenseId, String licenseFileName, IInitCallback callback) {
        callback.initFailure(LICENSE_ERROR, "license " + licenseId + " (" + licenseFileName + ") refused: no face licence service here");
    }
}
