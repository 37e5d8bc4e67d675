/*
 * Holds the SDK's string settings in one static map shared by the whole process. load copies the
 * top-level string entries of the asset config into the map, and setValue adds or overwrites
 * entries. getValue returns null for a key that was never set.
 */
package com.lanvelor.fnsdk.core;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;

/**
 * 蜂鸟信息：来自 assets 里的配置文件 fnsdk_config.json 及 init 参数
 */
public class FNInfo {
    private static final Map<String, String> sValues = new HashMap<>();

    // 读配置文件，字符串项存为信息值，返回整个配置
    static JSONObject load(Context context) throws Exception {
        // The "\\A" delimiter returns the whole file as one token. A missing file, an empty file
        // or invalid JSON throws, and load passes that on to the caller.
        JSONObject cfg = new JSONObject(new Scanner(context.getAssets().open("fnsdk_config.json"), "UTF-8").useDelimiter("\\A").next());
        for (Iterator<String> it = cfg.keys(); it.hasNext(); ) {
            String key = it.next();
            Object value = cfg.get(key);
            // Non-string values are skipped: {"fngid":"12","x":5} stores only fngid, while x stays
            // readable in the returned object.
            if (value instanceof String) {
                sValues.put(key, (String) value);
            }
        }
        return cfg;
    }

    public static String getValue(String key) {
        return sValues.get(key);
    }

    public static void setValue(String key, String value) {
        sValues.put(key, value);
    }

    public static String getFNGid() {
        return getValue("fngid");
    }

    public static String getFNPTag() {
        return getValue("fnptag");
    }
}
