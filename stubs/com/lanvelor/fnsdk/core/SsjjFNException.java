package com.lanvelor.fnsdk.core;

/** Stand-in for the game SDK's checked error (the SDK is not served). */
public class SsjjFNException extends Exception {
    public SsjjFNException(String message, Throwable cause) {
        super(message, cause);
    }
}
