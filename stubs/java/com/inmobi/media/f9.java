/* Stand-in for InMobi SDK internals (not served): called members only, empty bodies. */
package com.inmobi.media;

/** Receives a boolean state change. */
public class f9 {
    public static void z(f9 target, boolean flag) {
    }
}
