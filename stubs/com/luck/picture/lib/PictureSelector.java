// Stand-in for PictureSelector: opens the picker for an activity or a fragment and reads the
// picked files back out of the result Intent.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.requireActivity(), fragment);
    }

    /** The stand-in picker offers images, whatever the mode. */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(activity, fragment);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data != null) {
            for (String path : data.getStringArrayListExtra(PictureSelectorActivity.EXTRA_RESULT)) {
                result.add(new LocalMedia(path));
            }
        }
        return result;
    }
}
