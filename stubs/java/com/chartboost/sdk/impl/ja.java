/* Stand-in for Chartboost SDK internals (not served): called members only, empty bodies. */
package com.chartboost.sdk.impl;

/** Receiver of click events; it sends nothing. */
public class ja {
    public void d(j6 event) {
    }
}
