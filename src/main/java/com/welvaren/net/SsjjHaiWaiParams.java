package com.welvaren.net;

import java.util.HashMap;

/**
 * Params bag handed from the panels to the base.
 */
public class SsjjHaiWaiParams {

    private final HashMap<String, Object> values = new HashMap<>();

    public void add(String key, String value) {
        values.put(key, value);
    }

    public void addObj(String key, Object value) {
        values.put(key, value);
    }

    public String get(String key) {
        return (String) values.get(key);
    }
}
