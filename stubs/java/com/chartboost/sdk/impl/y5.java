/* Stand-in for Chartboost SDK internals (not served): called members only, empty bodies. */
package com.chartboost.sdk.impl;

/** The SDK's logger; it logs nothing. */
public class y5 {
    /** Logs an error message with an optional cause. */
    public static void f(String message, Throwable error) {
    }

    /** Logs a debug message. */
    public static void b(String message, Throwable error) {
    }

    /** Logs a warning. */
    public static void c(String message, Throwable error) {
    }
}
