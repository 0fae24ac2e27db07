package com.lanvelor.fnsdk.core;

import com.lanvelor.fnsdk.platform.FNConfig;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the game SDK's channel and platform info (the SDK is not served). */
public class FNInfo {
    private static final Map<String, String> values = new HashMap<String, String>();

    /** The host sets its values (projectId, cid, aid, oid, fnChannel, syChannel). */
    public static void setValue(String key, String value) {
        values.put(key, value);
    }

    public static String getValue(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    public static String getFNChannel() {
        return getValue("fnChannel");
    }

    public static String getSYChannel() {
        return getValue("syChannel");
    }

    public static String getFNPid() {
        return FNConfig.fn_platformId;
    }

    public static String getRawFNPid() {
        return FNConfig.fn_platformId;
    }
}
