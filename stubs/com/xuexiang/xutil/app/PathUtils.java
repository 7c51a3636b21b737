// Stand-in for XUtil's PathUtils.
package com.xuexiang.xutil.app;

import android.content.Context;
import android.net.Uri;

import com.blankj.utilcode.util.UriUtils;

import java.io.File;

public final class PathUtils {

    private PathUtils() {
    }

    /**
     * Path of the file a file or content Uri points at, null when it has none.
     */
    public static String getFilePathByUri(Context context, Uri uri) {
        File file = UriUtils.uri2File(uri);
        return file != null ? file.getAbsolutePath() : null;
    }
}
