/* Stand-in for Chartboost SDK internals (not served): called members only, empty bodies. */
package com.chartboost.sdk.impl;

/** The SDK's logger; it logs nothing. */
public class y5 {
    /** Logs an error message with an optional cause. */
    public static void f(String message, Throwable error) {
    }
}
