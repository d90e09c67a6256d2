/* Stand-in for Chartboost SDK internals (not served): called members only, empty bodies. */
package com.chartboost.sdk.impl;

/** Source of a fullscreen ad; only named as a constructor parameter. */
public class w6 {
}
