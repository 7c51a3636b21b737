/*
 * Small helpers that start pickers or activities: gallery pickers limited to images, an in-app web
 * page, the dialer or a direct call, plus pulling a readable message out of a failed request. The
 * picker methods only return a PictureSelectionModel; the caller sets any further options and
 * launches it.
 */
package com.privevan.yc.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.privevan.yc.activity.UserAgreementWebViewActivity;
import com.privevan.yc.utils.mmkv.UserInfoUtils;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.ApiResult;

/**
 * 通用工具：图片选择、打开网页、打电话
 */
public final class Utils {

    private Utils() {
    }

    /**
     * 图片选择器（只选图片）
     */
    public static PictureSelectionModel getPictureSelector(Activity activity) {
        return PictureSelector.create(activity)
                .openGallery(PictureConfig.TYPE_IMAGE);
    }

    /**
     * 图片选择器（只选图片）
     */
    public static PictureSelectionModel getPictureSelector(Fragment fragment) {
        return PictureSelector.create(fragment)
                .openGallery(PictureConfig.TYPE_IMAGE);
    }

    /**
     * 头像的图片选择器（相机由选择器提供）
     */
    public static PictureSelectionModel camerAndPhoto(Context context, Fragment fragment) {
        // Returns the same images-only picker as getPictureSelector(Fragment).
        return PictureSelector.create(fragment)
                .openGallery(PictureConfig.TYPE_IMAGE);
    }

    /**
     * 在应用内的网页页面打开网址
     */
    public static void goWeb(Context context, String url) {
        Intent intent = new Intent(context, UserAgreementWebViewActivity.class);
        intent.putExtra("url", url);
        // No FLAG_ACTIVITY_NEW_TASK is set, so the context should be an Activity; starting from
        // any other context can throw.
        context.startActivity(intent);
    }

    /**
     * 直接拨打电话（需要 CALL_PHONE 权限，调用方先申请）
     */
    public static void callPhoneDirect(Context context, String phone) {
        // Without the CALL_PHONE permission granted, starting ACTION_CALL throws
        // SecurityException.
        context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }

    /**
     * 打开拨号界面并填好号码，由用户自己拨出
     */
    public static void commonCallPhone(Context context, String phone) {
        // ACTION_DIAL needs no permission, because the user places the call.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * 请求失败的提示：错误信息是 ApiResult 的 JSON 时取其 msg，否则原样返回错误信息
     */
    public static String getErrorMsg(ApiException e) {
        try {
            // Gson throws on text that is not JSON, and the catch sends that case to the
            // plain-message return; a null or empty message parses to null and takes the same
            // path.
            ApiResult apiResult = UserInfoUtils.mGson.fromJson(e.getMessage(), ApiResult.class);
            if (apiResult != null) {
                // Prefixing "" turns a null msg into the text "null" rather than returning null.
                return "" + apiResult.getMsg();
            }
        } catch (RuntimeException ignored) {
        }
        return "" + e.getMessage();
    }
}
