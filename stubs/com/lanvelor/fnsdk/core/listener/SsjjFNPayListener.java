package com.lanvelor.fnsdk.core.listener;

/** Stand-in for the game SDK's pay result listener (the SDK is not served). */
public interface SsjjFNPayListener {
    void onSucceed();

    void onFailed(String msg);

    void onCancel();
}
