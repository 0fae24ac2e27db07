package com.lanvelor.fnsdk.core;

/** Stand-in for the game SDK's result callback (the SDK is not served). */
public interface SsjjFNListener {
    void onCallback(int ret, String msg, SsjjFNParams params);
}
