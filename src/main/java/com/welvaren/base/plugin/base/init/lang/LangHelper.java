package com.welvaren.base.plugin.base.init.lang;

import android.content.Context;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

/**
 * Translates the code's string keys with the table of the current language, the asset
 * "welvaren_lang_&lt;language&gt;.json". A key without an entry is shown as it is.
 */
public class LangHelper {

    private static String sLanguage = "";
    private static JSONObject sTable = new JSONObject();

    public static void load(Context context, String language) {
        sLanguage = language;
        try (InputStream in = context.getAssets().open("welvaren_lang_" + language + ".json")) {
            sTable = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (Exception e) {
            sTable = new JSONObject();
        }
    }

    public static String getLanguage() {
        return sLanguage;
    }

    public static String translate(String key) {
        return sTable.optString(key, key);
    }
}
