/* Stand-in for InMobi SDK internals (not served): called members only, empty bodies. */
package com.inmobi.sdk;

/** Listener of the SDK initialisation; only named as a parameter type. */
public interface SdkInitializationListener {
}
