package com.lanvelor.fnsdk.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Stand-in for the game SDK's string parameters of a call (the SDK is not served). */
public class SsjjFNParams {
    private final Map<String, String> values = new LinkedHashMap<String, String>();

    public void put(String key, String value) {
        values.put(key, value);
    }

    public String get(String key) {
        return values.get(key);
    }

    /** The value read as a boolean, or def when the key is absent. */
    public Boolean get(String key, Boolean def) {
        String value = values.get(key);
        return value == null ? def : Boolean.valueOf(value);
    }

    public Set<String> keys() {
        return values.keySet();
    }
}
