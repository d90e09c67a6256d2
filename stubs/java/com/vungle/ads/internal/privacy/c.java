/* Stand-in for Vungle SDK internals (not served): called members only, empty bodies. */
package com.vungle.ads.internal.privacy;

/** Holder of the SDK's id-use setting. */
public final class c {
    /** How the SDK may use device ids. */
    public enum a {
        DISABLE_ID,
        FALLBACK,
        ALLOW_ID
    }
}
