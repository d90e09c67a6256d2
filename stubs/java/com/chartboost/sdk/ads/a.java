/* Stand-in for Chartboost SDK internals (not served): called members only, empty bodies. */
package com.chartboost.sdk.ads;

/** An ad of the SDK; only named as a parameter type. */
public interface a {
}
