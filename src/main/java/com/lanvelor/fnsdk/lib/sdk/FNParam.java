/*
 * An SsjjFNParams that can also be built from a flat JSON object and printed back as JSON.
 */
package com.lanvelor.fnsdk.lib.sdk;

import com.lanvelor.fnsdk.core.SsjjFNParams;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * FN 接口的参数包，可与 json 互转（只含字符串部分）
 */
public class FNParam extends SsjjFNParams {

    public FNParam() {
    }

    // 解析失败时为空参数
    public FNParam(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            for (Iterator<String> it = obj.keys(); it.hasNext(); ) {
                String key = it.next();
                // optString turns non-string values into text: 5 becomes "5", and a nested object
                // becomes its JSON text.
                put(key, obj.optString(key));
            }
        } catch (Exception e) {
        }
    }

    public String toJson() {
        return toString();
    }

    /**
     * A new object on each call; object entries are left out.
     */
    public JSONObject toJsonObject() {
        return new JSONObject(mStrs);
    }
}
