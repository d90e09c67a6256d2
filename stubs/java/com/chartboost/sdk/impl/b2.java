/* Stand-in for Chartboost SDK internals (not served): called members only, empty bodies. */
package com.chartboost.sdk.impl;

/** Holder of an ad type's request factory. */
public final class b2 {
    public static final Object f = null;
}
