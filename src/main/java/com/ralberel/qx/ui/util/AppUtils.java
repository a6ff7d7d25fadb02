package com.ralberel.qx.ui.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.ralberel.qx.ui.widget.ThemedDialog;

public class AppUtils {

    private static final String PREFS_NAME = "qx_prefs";

    public static ThemedDialog.Builder createLoadingDialog(Context context, int messageId) {
        return new ThemedDialog.Builder(context, messageId);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A missing value reads 0.
     */
    public static int getIntPref(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void putIntPref(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static String getStringPref(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void putStringPref(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void showShortToast(Context context, int messageId) {
        Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, int messageId) {
        Toast.makeText(context, messageId, Toast.LENGTH_LONG).show();
    }

    public static void showLongToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Starts the activity, with the bundle as its extras when there is one.
     */
    public static void launchActivity(Context context, Class<?> activityClass, Bundle extras) {
        Intent intent = new Intent(context, activityClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    public static void showConfirmDialog(Context context, int messageId, int titleId,
            int positiveId, int negativeId, DialogInterface.OnClickListener positive,
            DialogInterface.OnClickListener negative) {
        new AlertDialog.Builder(context).setTitle(titleId).setMessage(messageId)
                .setPositiveButton(positiveId, positive).setNegativeButton(negativeId, negative)
                .show();
    }
}
