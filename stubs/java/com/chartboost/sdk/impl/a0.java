/* Stand-in for Chartboost SDK internals (not served): called members only, empty bodies. */
package com.chartboost.sdk.impl;

/** Ad types: banner, interstitial, rewarded. */
public enum a0 {
    n,
    o,
    p
}
