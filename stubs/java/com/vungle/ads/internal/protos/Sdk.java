/* Stand-in for Vungle SDK internals (not served): called members only, empty bodies. */
package com.vungle.ads.internal.protos;

/** Vungle's SDK protos; only the SDK error reason is named. */
public class Sdk {
    /** An SDK error message. */
    public static class SDKError {
        /** Reason of an SDK error. */
        public enum b { UNKNOWN_ERROR }
    }
}
