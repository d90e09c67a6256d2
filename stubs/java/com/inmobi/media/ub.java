/* Stand-in for InMobi SDK internals (not served): called members only, empty bodies. */
package com.inmobi.media;

import android.content.Context;

/** Stores a boolean setting for a context. */
public class ub {
    public static void a(Context context, boolean flag) {
    }
}
