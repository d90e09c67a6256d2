/* Stand-in for Vungle SDK internals (not served): called members only, empty bodies. */
package com.vungle.ads.internal.model;

/** The SDK's config model. */
public final class g {
    /** Its privacy part. */
    public static final class h {
        /** The id-use setting the server sends. */
        public enum c {
            DISABLE_ID,
            ALLOW_ID,
            LEGACY
        }
    }
}
