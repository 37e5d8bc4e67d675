/*
 * Wrappers over android.util.Log at info and error level. The one-argument form uses the fixed tag
 * "realname"; the others take the caller's tag.
 */
package com.lanvelor.fn.common.realname.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "realname";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }
}
