/*
 * Inflates one layout whose single button sends the user to the system's notification page for
 * this app. The fragment never closes itself, so dismissing it is left to the code that showed it.
 */
package com.privevan.yc.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.privevan.yc.R;

/**
 * Asks the user to turn on notifications; its button opens the app's notification settings.
 * MainActivity shows it while the permission is off and dismisses it once it is on.
 */
public class NotificationFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notification_fragment, container, false);
        view.findViewById(R.id.tvSure).setOnClickListener(v -> {
            // ACTION_APP_NOTIFICATION_SETTINGS together with EXTRA_APP_PACKAGE needs Android 8.0
            // (API 26) or later. The extra chooses which app's page opens.
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().getPackageName());
            // Unlike the storage dialog, this fragment stays open here, so it is still showing
            // when the user comes back.
            startActivity(intent);
        });
        return view;
    }
}
