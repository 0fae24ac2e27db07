package com.lanvelor.fnsdk.core;

import android.content.Context;

import com.lanvelor.fnsdk.core.entity.SsjjFNParameters;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the game SDK's utilities (the SDK is not served). An address that names no host
 * is resolved against the platform server's address, read at each call from the system property
 * fnsdk.server.
 */
public class SsjjFNUtility {

    /** Returns its argument as it is. */
    public static String dd(String s) {
        return s;
    }

    /** MD5 of the UTF-8 bytes, as lowercase hex. */
    public static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sends the parameters URL-encoded, in the query for GET and in the body otherwise. */
    public static String openUrl(Context ctx, String url, String method, SsjjFNParameters params)
            throws SsjjFNException {
        try {
            String query = params.encode();
            URL target = url.contains("://") ? new URL(url)
                    : new URL(new URL(System.getProperty("fnsdk.server", "")), url);
            boolean get = "GET".equalsIgnoreCase(method);
            if (get) {
                target = new URL(target + (target.getQuery() == null ? "?" : "&") + query);
            }
            HttpURLConnection conn = (HttpURLConnection) target.openConnection();
            conn.setRequestMethod(method.toUpperCase());
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (!get) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(query.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
                return body.toString("UTF-8");
            } finally {
                conn.disconnect();
            }
        } catch (IOException e) {
            throw new SsjjFNException("request to '" + url + "' failed", e);
        }
    }
}
