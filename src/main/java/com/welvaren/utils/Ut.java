package com.welvaren.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import org.json.JSONObject;

import java.util.regex.Pattern;

/**
 * @description 通用工具
 */
public class Ut {

    private static final String TAG = "welvaren";
    private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");

    /**
     * Decodes nothing: the argument is returned unchanged.
     */
    public static String decodeBase64ToString(String str) {
        return str;
    }

    /**
     * The value under key as text (an object or number in its JSON form), or def when the key is missing.
     */
    public static String getJsonString(JSONObject json, String key, String def) {
        return json.has(key) ? json.optString(key) : def;
    }

    /**
     * A public static field of cls read by name; def when cls is null, the field is absent or null.
     */
    public static String getStaticStringField(Class<?> cls, String field, String def) {
        try {
            Object value = cls.getField(field).get(null);
            return value == null ? def : value.toString();
        } catch (Exception e) {
            return def;
        }
    }

    public static String getStringParam(Context context, String file, String key, String def) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, def);
    }

    public static void setStringParam(Context context, String file, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str).matches();
    }

    public static boolean isScreenLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isStringEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static void logBaseException(Exception e) {
        Log.e(TAG, "", e);
    }

    public static void logBaseI(String msg) {
        Log.i(TAG, msg);
    }

    public static void toastCenterRoundRectMsg(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
