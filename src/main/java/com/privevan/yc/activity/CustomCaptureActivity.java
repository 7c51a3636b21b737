/*
 * Launches the xqrcode capture screen under a theme that the caller passes in the intent extras,
 * and returns the scan to the calling fragment.
 */
package com.privevan.yc.activity;

import androidx.fragment.app.Fragment;

import android.content.Intent;
import android.os.Bundle;

import com.xuexiang.xqrcode.ui.CaptureActivity;

/**
 * The QR scanner screen in the app's own theme.
 */
public class CustomCaptureActivity extends CaptureActivity {

    private static final String KEY_THEME = "theme";

    public static void start(Fragment fragment, int requestCode, int theme) {
        Intent intent = new Intent(fragment.getContext(), CustomCaptureActivity.class);
        intent.putExtra(KEY_THEME, theme);
        // The result comes back to this fragment's onActivityResult under requestCode.
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate inflates the capture views. A missing extra gives
        // 0.
        setTheme(getIntent().getIntExtra(KEY_THEME, 0));
        super.onCreate(savedInstanceState);
    }
}
