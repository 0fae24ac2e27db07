package com.lanvelor.fnsdk.core.listener;

/** Stand-in for the game SDK's listener type (the SDK is not served); this plug-in calls none of it. */
public interface SsjjFNInitListener {
}
