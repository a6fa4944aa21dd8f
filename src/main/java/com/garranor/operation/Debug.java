/*
 * Sends one message to Android's debug log under the caller's tag.
 */
package com.garranor.operation;

import android.util.Log;

/**
 * Debug logging helpers.
 */
public class Debug {

    public static void showLogWithCustomTag(String tag, String message) {
        Log.d(tag, message);
    }
}
