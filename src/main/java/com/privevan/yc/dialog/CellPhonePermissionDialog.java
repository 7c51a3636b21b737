/*
 * Builds its whole view in onCreateView from one layout and wires two buttons. It keeps no state
 * and does not ask for the permission again, so whoever shows it has to check access again once
 * the user returns.
 */
package com.privevan.yc.dialog;

import android.content.Intent;
import android.net.Uri;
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
 * Shown when storage access was refused: explains why the photo can't be picked and leads to the
 * app's settings, or closes.
 */
public class CellPhonePermissionDialog extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cell_phone_permission_dialog, container, false);
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tvSure).setOnClickListener(v -> {
            // The dialog is dismissed before leaving, so it is no longer on screen when the user
            // comes back from settings.
            dismiss();
            // The package: URI built from this app's own name makes the system open this app's
            // details page rather than a general list. requireContext throws if the fragment is no
            // longer attached.
            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", requireContext().getPackageName(), null)));
        });
        return view;
    }
}
