package com.ralberel.qx.ui.util;

import android.util.Log;

public class DebugLog {

    private static final String TAG = "qx";

    public static void logInfo(String message) {
        Log.i(TAG, message);
    }
}
