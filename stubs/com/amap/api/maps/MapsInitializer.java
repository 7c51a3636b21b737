// Stand-in for AMap's MapsInitializer: takes the privacy consent calls; no map service sits behind it.
package com.amap.api.maps;

import android.content.Context;

public class MapsInitializer {

    /**
     * Both calls are ignored in this stub; AMap records this consent and needs it before its map
     * can be used.
     */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }
}
