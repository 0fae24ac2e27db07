package com.lanvelor.fnsdk.core;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;

/**
 * Stand-in for the game SDK's entry point (the SDK is not served). Its pay is a billing stand-in:
 * it answers unpaid unless a test's own call to setPays(true) makes it pay, and keeps the product
 * it was handed.
 */
public class SsjjFNSDK {
    private static final SsjjFNSDK instance = new SsjjFNSDK();

    private boolean pays = false;
    private SsjjFNProduct lastProduct;

    public static SsjjFNSDK getInstance() {
        return instance;
    }

    /**
     * "checkPermissions": each permission named in "permissions" (comma-separated) is checked
     * against the Activity; all granted answers 0, else 1 with the missing ones in "permissions".
     */
    public boolean invoke(Activity act, String func, SsjjFNParams params, SsjjFNListener listener) {
        if (!"checkPermissions".equals(func)) {
            return false;
        }
        StringBuilder missing = new StringBuilder();
        for (String permission : params.get("permissions").split(",")) {
            permission = permission.trim();
            if (act.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.append(missing.length() > 0 ? "," : "").append(permission);
            }
        }
        SsjjFNParams result = new SsjjFNParams();
        result.put("permissions", missing.toString());
        boolean granted = missing.length() == 0;
        listener.onCallback(granted ? 0 : 1, granted ? "granted" : "denied", result);
        return true;
    }

    public void pay(Activity act, SsjjFNProduct product, SsjjFNPayListener listener) {
        lastProduct = product;
        if (pays) {
            listener.onSucceed();
        } else {
            listener.onFailed("unpaid");
        }
    }

    /** For tests only: whether the next pays succeed. */
    public void setPays(boolean pays) {
        this.pays = pays;
    }

    /** The product that the last pay was handed. */
    public SsjjFNProduct getLastProduct() {
        return lastProduct;
    }
}
