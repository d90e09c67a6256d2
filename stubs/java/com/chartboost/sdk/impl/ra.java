/* Stand-in for Chartboost SDK internals (not served): called members only, empty bodies. */
package com.chartboost.sdk.impl;

/** A provider of a component; a() gives none. */
public class ra {
    public Object a() {
        return null;
    }
}
