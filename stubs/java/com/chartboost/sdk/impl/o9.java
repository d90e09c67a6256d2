/* Stand-in for Chartboost SDK internals (not served): called members only, empty bodies. */
package com.chartboost.sdk.impl;

/** Ad handler; q receives its click events and may be null. */
public class o9 {
    public ja q;
}
