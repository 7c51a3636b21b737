// Stand-in for XQRCode's scanner screen (started by XQRCode.startScan). There is no camera here:
// it shows an empty black preview and, closed with back, answers RESULT_CANCELED.
package com.xuexiang.xqrcode.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout preview = new FrameLayout(this);
        preview.setBackgroundColor(Color.BLACK);
        // Only a black view in this stub, where XQRCode shows a camera scanner.
        setContentView(preview);
    }
}
