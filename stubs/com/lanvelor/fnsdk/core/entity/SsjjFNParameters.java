package com.lanvelor.fnsdk.core.entity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the game SDK's request parameters (the SDK is not served). */
public class SsjjFNParameters {
    private final Map<String, String> values = new LinkedHashMap<String, String>();

    public void add(String key, String value) {
        values.put(key, value);
    }

    /** key=value pairs joined by '&', URL-encoded as UTF-8; a null value is sent empty. */
    public String encode() {
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : values.entrySet()) {
                query.append(query.length() > 0 ? "&" : "")
                        .append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return query.toString();
    }
}
