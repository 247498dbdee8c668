package com.lanvelor.fnsdk.core;

import java.util.HashMap;

/**
 * Stand-in for the platform SDK's parameters: string pairs.
 */
public class SsjjFNParams {
    private final HashMap<String, String> values = new HashMap<String, String>();

    public void add(String key, String value) {
        values.put(key, value);
    }

    public String get(String key) {
        return values.get(key);
    }
}
