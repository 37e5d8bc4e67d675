/*
 * Keeps one process-wide store of named values, each either a plain string or a bound view.
 * Reading a bound CheckBox yields "true" or "false", and reading a TextView yields its text.
 * Writing to a bound key updates the view instead of the stored string. The static methods
 * delegate to one shared VarHolder, and toParam copies every key into a fresh FNParam.
 */
package com.lanvelor.fnsdk.demo;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanvelor.fnsdk.lib.sdk.FNParam;

public class GlobalEnv {

    public static class VarHolder {
        private final FNParam mHolder = new FNParam();

        /**
         * def picks both the target type and the fallback. With "42" stored and def 0 this returns
         * 42; with "abc" the parse throws and 0 is returned. Blank strings and unsupported def
         * types also give def. For Boolean, only "true" or "1" (any case) give true.
         */
        public <T> T get(String key, T def) {
            String s = get(key);
            if (s == null) return def;
            try {
                if (s.trim().length() > 0) {
                    if (def instanceof Integer) {
                        return (T) Integer.valueOf(s);
                    } else if (def instanceof Boolean) {
                        return (T) ((Boolean) (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("1")));
                    } else if (def instanceof Long) {
                        return (T) Long.valueOf(s);
                    } else if (def instanceof Float) {
                        return (T) Float.valueOf(s);
                    } else if (def instanceof Double) {
                        return (T) Double.valueOf(s);
                    } else if (def instanceof String) {
                        return (T) s;
                    }
                    return def;
                }
            } catch (Exception e) {
            }
            return def;
        }

        public String get(String key) {
            Object obj = mHolder.getObj(key);
            if (obj != null) {
                // CheckBox extends TextView, so this check must come first; otherwise a checkbox
                // would return its label instead of its checked state.
                if (obj instanceof CheckBox) {
                    return (((CheckBox) obj).isChecked()) + "";
                }
                if (obj instanceof TextView) {
                    return ((TextView) obj).getText().toString();
                }
                // A bound view of any other type yields its toString(), which hides any string put
                // under the same key.
                return obj.toString();
            }
            return mHolder.get(key);
        }

        public void put(String key, String value) {
            Object obj = mHolder.getObj(key);
            if (obj != null) {
                if (obj instanceof CheckBox) {
                    // null, or any value other than "true" or "1", unchecks the box.
                    boolean isChecked = value != null
                            && (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("1"));
                    ((CheckBox) obj).setChecked(isChecked);
                    return;
                }
                if (obj instanceof TextView) {
                    ((TextView) obj).setText(value);
                    return;
                }
            }
            mHolder.put(key, value);
        }

        public void updateIfNotEmpty(String key, String value) {
            // null and "" are skipped, so an existing value is kept rather than erased; a string
            // of spaces is still written.
            if (value != null && !value.isEmpty()) {
                put(key, value);
            }
        }

        public void bind(String key, View view) {
            mHolder.putObj(key, view);
        }

        public void clear() {
            mHolder.clear();
        }

        /**
         * Both loops read through get, so bound views are copied as their current state as
         * strings.
         */
        public FNParam toParam() {
            FNParam param = new FNParam();
            for (String key : mHolder.keys()) {
                param.put(key, get(key));
            }
            for (String key : mHolder.objKeys()) {
                param.put(key, get(key));
            }
            return param;
        }
    }

    private static final VarHolder mGlobalHolder = new VarHolder();

    public static String get(String key) {
        return mGlobalHolder.get(key);
    }

    /**
     * Only null or "" fall back to def here. A value of "  " returns false because it is neither
     * "true" nor "1".
     */
    public static boolean get(String key, boolean def) {
        String s = get(key);
        if (isEmpty(s)) {
            return def;
        }
        return "true".equalsIgnoreCase(s) || "1".equalsIgnoreCase(s);
    }

    public static int get(String key, int def) {
        String s = get(key);
        if (isEmpty(s)) {
            return def;
        }
        try {
            // Parse failures such as "12a", or values beyond int range, fall back to def.
            return Integer.valueOf(s);
        } catch (Exception e) {
            return def;
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static void put(String key, String value) {
        mGlobalHolder.put(key, value);
    }

    public static void updateIfNotEmpty(String key, String value) {
        mGlobalHolder.updateIfNotEmpty(key, value);
    }

    public static void bind(String key, View view) {
        mGlobalHolder.bind(key, view);
    }

    public FNParam toParam() {
        return mGlobalHolder.toParam();
    }

    /**
     * 根据GlobalEnv中的数据判断是否已登录
     */
    public static boolean isLogin() {
        // Reads through get, so if uid is bound to a TextView, the login state follows that
        // field's text.
        String uid = get(FNKey.FNKEY_uid);
        return uid != null && !uid.isEmpty();
    }

    public void clear() {
        mGlobalHolder.clear();
    }
}
