/* Stand-in for Chartboost SDK internals (not served): called members only, empty bodies. */
package com.chartboost.sdk.impl;

/** Handles an ad request for a location; it shows nothing. */
public class t4 {
    public void e(String location, k1 request, String adPayload, j3 bannerView) {
    }
}
