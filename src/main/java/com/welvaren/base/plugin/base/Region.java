/*
 * Keeps the region string that init reads once and answers the ja and ko checks from it; until
 * init runs the string is empty and both checks are false.
 */
package com.welvaren.base.plugin.base;

import android.content.Context;

import com.welvaren.base.plugin.base.init.config.WelvarenLocalConfig;
import com.welvaren.utils.Ut;

/**
 * The player's region ("ja", "ko", ...): the stored one ("_region_"/"region"), else the configured one.
 */
public class Region {

    private static String sRegion = "";

    static void init(Context context) {
        sRegion = Ut.getStringParam(context, "_region_", "region", WelvarenLocalConfig.sRegion);
    }

    public static String getRegion() {
        return sRegion;
    }

    public static boolean isJapanArea() {
        // The match ignores case, so "JA" also counts as Japan.
        return "ja".equalsIgnoreCase(sRegion);
    }

    public static boolean isKoreanArea() {
        return "ko".equalsIgnoreCase(sRegion);
    }
}
