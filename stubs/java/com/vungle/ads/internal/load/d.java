/* Stand-in for Vungle SDK internals (not served): called members only, empty bodies. */
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.model.k;
import com.vungle.ads.internal.network.f;

/** An ad request task; a holds its deferred callbacks, which do nothing. */
public class d {
    /** Deferred callbacks of the task. */
    public static class a {
        public static void a(d task, Throwable error) {
        }

        public static void b(d task, k response, f call) {
        }
    }
}
