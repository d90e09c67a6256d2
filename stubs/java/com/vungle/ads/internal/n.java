/* Stand-in for Vungle SDK internals (not served): called members only, empty bodies. */
package com.vungle.ads.internal;

import android.content.Context;

import kotlin.Lazy;

/** A processor run with a context and a name. */
public class n {
    public static void a(Context context, String name, n processor, Lazy<?> value) {
    }
}
