/*
 * Reacts to cancelling the loading dialog by logging and clearing activity.accepting, which makes
 * CityQueryResponseHandler drop later success replies.
 */
package com.ralberel.qx.ui;

import android.content.DialogInterface;

import com.ralberel.qx.ui.util.DebugLog;

class MainCancelListener implements DialogInterface.OnCancelListener {

    final MainActivity activity;

    MainCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        DebugLog.logInfo("取消了");
        activity.accepting = false;
    }

}
