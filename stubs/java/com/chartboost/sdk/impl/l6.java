/* Stand-in for Chartboost SDK internals (not served): called members only, empty bodies. */
package com.chartboost.sdk.impl;

/** Listener of an ad container; e() reports that the ad was shown. */
public interface l6 {
    void e();
}
