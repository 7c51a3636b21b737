// Stand-in for XQRCode's CaptureFragment: the camera scanner. There is no camera here: it shows
// its layout as an empty preview and never reads a code, so the callback is kept but not called.
package com.xuexiang.xqrcode.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.xuexiang.xqrcode.util.QRCodeAnalyzeUtils;

public class CaptureFragment extends Fragment {

    private static final String KEY_LAYOUT_ID = "layout_id";

    /**
     * Stored but never called in this stub, unlike XQRCode, whose camera scanner answers it with
     * each scan.
     */
    private QRCodeAnalyzeUtils.AnalyzeCallback analyzeCallback;

    public static CaptureFragment newInstance(int layoutId) {
        CaptureFragment fragment = new CaptureFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(KEY_LAYOUT_ID, layoutId);
        fragment.setArguments(arguments);
        return fragment;
    }

    public void setAnalyzeCallback(QRCodeAnalyzeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(requireArguments().getInt(KEY_LAYOUT_ID), container, false);
    }
}
