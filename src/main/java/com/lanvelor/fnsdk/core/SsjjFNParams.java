/*
 * Parameter bundle with two insertion-ordered maps. Strings are used by get, keys and toString;
 * arbitrary objects, such as an Activity or a share item, are reached only through getObj, putObj
 * and objKeys. The key spaces are separate, so one key can hold both a string and an object.
 */
package com.lanvelor.fnsdk.core;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 参数包：字符串与对象分开存放
 */
public class SsjjFNParams {

    /**
     * Re-putting an existing key replaces its value but keeps its first position in keys() and
     * toString().
     */
    protected final Map<String, String> mStrs = new LinkedHashMap<>();
    protected final Map<String, Object> mObjs = new LinkedHashMap<>();

    public void put(String key, String value) {
        mStrs.put(key, value);
    }

    /**
     * Same as put, including the overwrite.
     */
    public void add(String key, String value) {
        put(key, value);
    }

    public String get(String key) {
        return mStrs.get(key);
    }

    /**
     * 无此 key 时返回 def，否则把字符串转成 def 的类型(Integer/Boolean/String)；转换失败也返回 def
     */
    public <T> T get(String key, T def) {
        String s = get(key);
        if (s == null) return def;
        try {
            if (def instanceof Integer) {
                return (T) Integer.valueOf(s);
            } else if (def instanceof Boolean) {
                return (T) Boolean.valueOf(s);
            }
            return (T) s;
        } catch (Exception e) {
        }
        return def;
    }

    public Object getObj(String key) {
        return mObjs.get(key);
    }

    public void putObj(String key, Object value) {
        mObjs.put(key, value);
    }

    public Iterable<String> keys() {
        return mStrs.keySet();
    }

    public Iterable<String> objKeys() {
        return mObjs.keySet();
    }

    public void clear() {
        mStrs.clear();
        mObjs.clear();
    }

    // 只含字符串部分的 json
    @Override
    public String toString() {
        // Object entries are left out.
        return new JSONObject(mStrs).toString();
    }
}
