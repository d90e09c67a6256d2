/* Stand-in for Chartboost SDK internals (not served): called members only, empty bodies. */
package com.chartboost.sdk.impl;

/** An ad request; only the handler it goes to is read. */
public class k1 {
    public t4 a_4;
}
