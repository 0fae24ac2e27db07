package com.lanvelor.fnsdk.platform;

/** Stand-in for the game SDK's game settings (the SDK is not served); the host sets them. */
public class FNConfig {
    public static String fn_gameId = "";
    public static String fn_platformId = "";
}
