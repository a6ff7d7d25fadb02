package com.ralberel.qx.ui.util;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ScreenUtils {

    /**
     * Returns {width, height} of the screen in pixels.
     */
    public static int[] getScreenSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return new int[] { metrics.widthPixels, metrics.heightPixels };
    }
}
