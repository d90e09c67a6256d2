/* Stand-in for InMobi SDK internals (not served): called members only, empty bodies. */
package com.inmobi.media;

import android.content.Context;

/** A worker run with a context and a key. */
public class l7 {
    public static void a(l7 worker, Context context, String key, e7 listener) {
    }
}
