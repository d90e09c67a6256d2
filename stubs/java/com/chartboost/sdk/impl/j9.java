/* Stand-in for Chartboost SDK internals (not served): called members only, empty bodies. */
package com.chartboost.sdk.impl;

/** A component of the SDK; only named as a type. */
public class j9 {
}
