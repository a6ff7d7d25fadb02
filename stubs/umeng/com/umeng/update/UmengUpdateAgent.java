// Stand-in for Umeng's update SDK, which can't be had. It knows of no newer build: a check only
// looks at the device's network and reports the status to the listener.
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class UmengUpdateAgent {

    private static final String TAG = "UmengUpdateAgent";

    private static boolean updateOnlyWifi = true;
    private static UmengUpdateListener listener;

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
        updateOnlyWifi = onlyWifi;
    }

    /**
     * Without a newer build there is nothing to pop up, so the setting is only logged.
     */
    public static void setUpdateAutoPopup(boolean autoPopup) {
        Log.i(TAG, "setUpdateAutoPopup " + autoPopup);
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    public static void update(Context context) {
        forceUpdate(context);
    }

    /**
     * Unlike the real SDK, status 0 never comes from this stub and the response is always null, so
     * a listener's newer-build branch never runs.
     */
    public static void forceUpdate(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        int status;
        if (network == null || !network.isConnected()) {
            status = 3;
        } else if (updateOnlyWifi && network.getType() != ConnectivityManager.TYPE_WIFI) {
            status = 2;
        } else {
            status = 1;
        }
        Log.i(TAG, "update check: " + status);
        if (listener != null) {
            listener.onUpdateReturned(status, null);
        }
    }

    public static void showUpdateDialog(Context context, UpdateResponse response) {
        new AlertDialog.Builder(context).setTitle(response.version).setMessage(response.updateLog)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
