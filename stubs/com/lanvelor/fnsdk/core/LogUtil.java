package com.lanvelor.fnsdk.core;

import android.util.Log;

/** Stand-in for the game SDK's logger (the SDK is not served): writes to android.util.Log. */
public class LogUtil {
    private static final String TAG = "fnsdk";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
