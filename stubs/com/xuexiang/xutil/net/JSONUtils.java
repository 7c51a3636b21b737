// Stand-in for XUtil's JSONUtils.
package com.xuexiang.xutil.net;

import org.json.JSONException;
import org.json.JSONObject;

public final class JSONUtils {

    private JSONUtils() {
    }

    /**
     * The int under the key of the JSON object text; the default when it is missing, not a number
     * or the text is no JSON object.
     */
    public static int getInt(String json, String key, int defaultValue) {
        try {
            return new JSONObject(json).optInt(key, defaultValue);
        } catch (JSONException e) {
            return defaultValue;
        }
    }
}
