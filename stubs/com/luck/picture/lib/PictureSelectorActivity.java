// Stand-in for PictureSelector's picker screen. The device's choice is the system property
// "picture.files" (comma-separated absolute paths): the first files of it, up to the allowed
// count, come back with RESULT_OK; without it nothing is picked (RESULT_CANCELED).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class PictureSelectorActivity extends Activity {

    static final String EXTRA_MAX = "picture.max";
    static final String EXTRA_RESULT = "picture.result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int max = getIntent().getIntExtra(EXTRA_MAX, 1);
        ArrayList<String> paths = new ArrayList<>();
        for (String path : System.getProperty("picture.files", "").split(",")) {
            if (!path.trim().isEmpty() && paths.size() < max) {
                paths.add(path.trim());
            }
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, paths));
        }
        finish();
    }
}
