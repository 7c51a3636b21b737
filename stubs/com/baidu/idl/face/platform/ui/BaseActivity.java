// Stand-in for Baidu face SDK's BaseActivity: the plain Activity that the SDK's screens extend.
package com.baidu.idl.face.platform.ui;

import android.app.Activity;

public class BaseActivity extends Activity {
}
