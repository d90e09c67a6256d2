/* Stand-in for Chartboost SDK internals (not served): called members only, empty bodies. */
package com.chartboost.sdk.events;

/** Codes of a cache error; only the constant's name is read. */
public enum a {
    SESSION_NOT_STARTED
}
