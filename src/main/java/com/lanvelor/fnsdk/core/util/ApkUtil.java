/*
 * Reads the app's display label from its application info through the package manager.
 */
package com.lanvelor.fnsdk.core.util;

import android.content.Context;

public class ApkUtil {

    // 应用名（清单里的 label）
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
