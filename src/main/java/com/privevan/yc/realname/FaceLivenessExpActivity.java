/*
 * Sets no layout of its own. onCreate only starts the face SDK and waits for its callback, and
 * both callbacks finish this activity, so it never stays on the back stack.
 */
package com.privevan.yc.realname;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.listener.IInitCallback;
import com.blankj.utilcode.util.ToastUtils;

/**
 * The face liveness check of real-name verification: it starts the face SDK under the app's
 * licence and, once liveness passes, hands the name ("name") and ID number ("cardnum") on to
 * CollectVerifyActivity. A refused licence ends it with the SDK's message.
 */
public class FaceLivenessExpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives the SDK the application context rather than this activity, which finishes in
        // either callback.
        FaceSDKManager.getInstance().initialize(getApplicationContext(), "YOUR_FACE_LICENSE_ID",
                "idl-license.face-android", new IInitCallback() {
                    @Override
                    public void initSuccess() {
                        Intent intent = new Intent(getApplicationContext(), CollectVerifyActivity.class);
                        // The extras are renamed on the way: incoming "name" leaves as "username"
                        // and "cardnum" as "idNumber"; a missing extra is passed on as null.
                        intent.putExtra("username", getIntent().getStringExtra("name"));
                        intent.putExtra("idNumber", getIntent().getStringExtra("cardnum"));
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void initFailure(int errCode, String errMsg) {
                        ToastUtils.showShort(errMsg);
                        finish();
                    }
                });
    }
}
