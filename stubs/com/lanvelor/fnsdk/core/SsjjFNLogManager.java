package com.lanvelor.fnsdk.core;

import com.lanvelor.fnsdk.core.entity.SsjjFNParameters;

/**
 * Stand-in for the game SDK's device and log info (the SDK is not served). It knows no device
 * data, so each value is empty and fillParam adds nothing.
 */
public class SsjjFNLogManager {
    private static final SsjjFNLogManager instance = new SsjjFNLogManager();

    public static SsjjFNLogManager getInstance() {
        return instance;
    }

    public String getAppVersion() {
        return "";
    }

    public String getmDid() {
        return "";
    }

    public String getMno() {
        return "";
    }

    public String getNm() {
        return "";
    }

    public void fillParam(SsjjFNParameters params) {
    }
}
