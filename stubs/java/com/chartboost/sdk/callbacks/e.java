/* Stand-in for Chartboost SDK internals (not served): called members only, empty bodies. */
package com.chartboost.sdk.callbacks;

/** Callback of a full-screen ad. */
public interface e extends a {
}
