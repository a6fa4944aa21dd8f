/*
 * Caches the default display's size in pixels once init is called with an activity, and turns
 * percentages into pixel distances from it. Until init runs, the getters only log an error and
 * work with a width and height of 0.
 */
package utils;

import android.app.Activity;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;

public class SizeUtils {
    private static final String TAG = "SizeUtils";

    private static boolean isInitialized;

    private static float screen_width;

    private static float screen_height;

    public static void init(final Activity activity) {
        final Display display = activity.getWindowManager().getDefaultDisplay();

        final Point size = new Point();
        display.getSize(size);
        screen_width = size.x;
        screen_height = size.y;

        isInitialized=true;

    }

    /**
     * value is a percentage of the screen width: 25 on a screen 1080 pixels wide gives 270.
     * getTopMargin does the same with the height.
     */
    public static float getLeftMargin(float value){
        checkIsInitialized();

        return (value *screen_width)/100;
    }

    public static float getTopMargin(float value){
        checkIsInitialized();
        return (value *screen_height)/100;

    }

    /**
     * Only logs; it never throws or stops the caller.
     */
    private static void checkIsInitialized() {
        if (!isInitialized) {
            Log.e(TAG, "initDimension() function was not called");

        }
    }

    public static float getScreenWidth() {
        checkIsInitialized();
        return screen_width;
    }

    public static float getScreenHeight() {
        checkIsInitialized();
        return screen_height;
    }
}
