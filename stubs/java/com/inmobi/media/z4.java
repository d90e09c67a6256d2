/* Stand-in for InMobi SDK internals (not served): called members only, empty bodies. */
package com.inmobi.media;

/** Receives a boolean state change. */
public class z4 {
    public static void a(z4 target, Object extra, boolean flag) {
    }
}
