/* Stand-in for Chartboost SDK internals (not served): called members only, empty bodies. */
package com.chartboost.sdk.impl;

/** Replacement bridge installed when the WebView of the native bridge is gone. */
public class c7 {
    public c7(Object source) {
    }
}
