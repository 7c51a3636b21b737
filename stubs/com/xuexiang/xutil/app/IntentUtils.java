// Stand-in for XUtil's IntentUtils.
package com.xuexiang.xutil.app;

import android.content.Intent;

public final class IntentUtils {

    private IntentUtils() {
    }

    /**
     * Lets the user pick a document of the MIME type; its Uri comes back as the result's data.
     */
    public static Intent getDocumentPickerIntent(String mimeType) {
        return new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType(mimeType);
    }
}
