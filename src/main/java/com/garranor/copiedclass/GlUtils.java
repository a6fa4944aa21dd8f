/*
 * Caches the display's pixel size in static fields, so GL code can read it without an Activity.
 */
package com.garranor.copiedclass;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Holds the display size in pixels.
 */
public class GlUtils {

    public static int screenWidth, screenHeight;

    /**
     * Until this runs, both fields stay zero.
     */
    public static void setScreenDimensions(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }
}
