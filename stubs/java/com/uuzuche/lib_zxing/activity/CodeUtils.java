// Stand-in for the QR scanner library's CodeUtils (com.uuzuche.lib_zxing.activity): the scan callback and the capture fragment's set-up.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

public class CodeUtils {
    static final String LAYOUT_ID = "layout_id";

    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }

    /**
     * Gives the capture fragment the layout it shows.
     */
    public static void setFragmentArgs(CaptureFragment captureFragment, int layoutId) {
        Bundle bundle = new Bundle();
        bundle.putInt(LAYOUT_ID, layoutId);
        captureFragment.setArguments(bundle);
    }

    /**
     * The torch belongs to the camera, a device this host has not: there is nothing to switch.
     */
    public static void isLightEnable(boolean isEnable) {
    }
}
