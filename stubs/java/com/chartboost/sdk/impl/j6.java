/* Stand-in for Chartboost SDK internals (not served): called members only, empty bodies. */
package com.chartboost.sdk.impl;

/** A click event for a location. */
public class j6 {
    public j6(String location, Boolean flag) {
    }
}
