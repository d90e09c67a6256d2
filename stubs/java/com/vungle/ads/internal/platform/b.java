/* Stand-in for Vungle SDK internals (not served): called members only, empty bodies. */
package com.vungle.ads.internal.platform;

import androidx.core.util.Consumer;

/** Platform info; the callback is never called. */
public class b {
    public static void b(b platform, Consumer<?> consumer) {
    }
}
