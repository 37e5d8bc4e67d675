/*
 * String map filled by chained put calls, each returning this; a repeated key replaces its earlier
 * value, and getString reads a value back.
 */
package com.welvaren.third.data;

import java.util.HashMap;
import java.util.Map;

/**
 * @description 第三方登录结果（googleLoginToken、vkLoginToken、vkLoginSecret、vkUserId 等）
 */
public class ThirdResult {
    private final Map<String, String> values = new HashMap<>();

    public ThirdResult put(String key, String value) {
        values.put(key, value);
        return this;
    }

    /**
     * null when the key is missing.
     */
    public String getString(String key) {
        return values.get(key);
    }
}
