/* Stand-in for Chartboost SDK internals (not served): called members only, empty bodies. */
package com.chartboost.sdk.impl;

/** A component of the SDK, built from the components it is given; it keeps none. */
public class qc {
    public qc(Object... parts) {
    }
}
