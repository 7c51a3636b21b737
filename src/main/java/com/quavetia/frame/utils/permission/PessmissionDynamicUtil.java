/*
 * Runs Android runtime permission requests for an activity and sends the outcome to one
 * PermissionsResult callback. requestAllPower stores the callback and calls passPermissons at once
 * when every permission is already granted; otherwise it asks the system under one of two request
 * codes. The activity must then pass its result to onRequestPermissionsResult, which matches the
 * code and calls passPermissons or failPermissons. A result under REQUESRCODE that is not fully
 * granted triggers one more request under REQUESRCODET, and a denial there ends in failPermissons.
 * toSetting sends the user to the app's system settings page instead.
 */
package com.quavetia.frame.utils.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.quavetia.frame.utils.SnToastUtil;

public class PessmissionDynamicUtil {


    /**
     * One shared instance, created lazily by getInstance; because it holds the callback field, a
     * newer requestAllPower call replaces the callback of an earlier one.
     */
    private static PessmissionDynamicUtil instance;




    public static PessmissionDynamicUtil getInstance() {
        if (instance == null) {
            synchronized (PessmissionDynamicUtil.class) {
                if (instance == null) {
                    instance = new PessmissionDynamicUtil();
                }
            }
        }
        return instance;
    }


    /**
     * REQUESRCODE marks a request whose denial is asked once more; REQUESRCODET marks a request
     * whose denial goes straight to failPermissons.
     */
    public static int REQUESRCODE = 10000;//申请权限业务代码
    public static int REQUESRCODET = 20000;//申请权限业务代码

    /**
     * 申请权限
     *
     * @param mActivity
     * @param permissions
     */
    public boolean requestAllPower(final Activity mActivity, final String[] permissions, PermissionsResult permissionsResult) {
        // Stored before any check so onRequestPermissionsResult can reach it later; it stays set
        // until the next call.
        this.permissionsResult = permissionsResult;


        //判断是否需要及获取过的所有权限
        boolean hasPermissionDismiss = false;
        // Starts false for an empty array, so an empty request skips the fast path, asks the
        // system for nothing under REQUESRCODET and returns false.
        boolean hasInstallPermission = permissions.length > 0;
        for (int i = 0; i < permissions.length; i++) {
            int check = ContextCompat.checkSelfPermission(mActivity, permissions[i]);
            if (check != PackageManager.PERMISSION_GRANTED) {
                hasInstallPermission = false;
                break;
            }
        }

        if (hasInstallPermission) {
            permissionsResult.passPermissons();
            return true;
        } else { //至少有一个权限没授权
            // Each denied permission overwrites the flag, so the last denied one in array order
            // decides the code: for [A, B] with B showing no rationale, REQUESRCODE is used and
            // true is returned.
            for (int i = 0; i < permissions.length; i++) {
                int check = ContextCompat.checkSelfPermission(mActivity, permissions[i]);
                if (check != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permissions[i])) {
                        //权限被拒绝,可以再次申请
                        hasPermissionDismiss = false;
                    } else {
                        //权限被拒绝,不能再次申请
                        hasPermissionDismiss = true;
                    }
                }
            }

            ActivityCompat.requestPermissions(mActivity, permissions, hasPermissionDismiss ? REQUESRCODE : REQUESRCODET);

        }
        // After a request is sent this is true only when the last denied permission shows no
        // rationale; the all-granted path has already returned true.
        return  hasPermissionDismiss;
    }


    public void soRequestAllPower(Activity mActivity, final String[] permissions) {

        ActivityCompat.requestPermissions(mActivity, permissions, REQUESRCODET);

    }

    /**
     * 调用系统权限设置
     *
     * @param mActivity
     */
    public void toSetting(Activity mActivity) {
        SnToastUtil.showView(mActivity, "需要开启权限才可以继续使用该App哦", 1);
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", mActivity.getPackageName(), null);
        intent.setData(uri);
        mActivity.startActivity(intent);
        // Finishing right after the settings screen starts removes the calling activity from the
        // back stack.
        mActivity.finish();
    }


    public void onRequestPermissionsResult(Activity mActivity, int requestCode, String[] permissions, int[] grantResults) {


        if (requestCode == REQUESRCODE) {
            try {
                // Every result is checked; an empty result falls through as not granted.
                if (allGranted(grantResults)) {
                    permissionsResult.passPermissons();
                    return;
                }
            } catch (Exception e) {

            }
            // Reached on denial or when passPermissons throws; the same permissions are asked
            // again under REQUESRCODET, so the next result lands in the other branch.
            soRequestAllPower(mActivity, permissions);

        } else if (requestCode == REQUESRCODET) {
            try {
                if (allGranted(grantResults)) {
                    permissionsResult.passPermissons();
                    return;
                }
            } catch (Exception e) {

            }
            try {
                permissionsResult.failPermissons();
            } catch (Exception e) {

            }
        }
    }

    /**
     * True only when there is at least one result and every entry is PERMISSION_GRANTED; [GRANTED,
     * DENIED] gives false.
     */
    private boolean allGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Set only by requestAllPower and read by both result branches.
     */
    private PermissionsResult permissionsResult;

    public interface PermissionsResult {
        void passPermissons();

        void failPermissons();
    }

}
