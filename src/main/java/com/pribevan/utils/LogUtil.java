/*
 * Debug logging under the tag XSB. It stays off until setDebug(true), since the flag starts false.
 */
package com.pribevan.utils;

import android.util.Log;

public class LogUtil {
    private static boolean debug;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void d(String msg) {
        if (debug) {
            Log.d("XSB", msg);
        }
    }
}
