/* Stand-in for Vungle SDK internals (not served): called members only, empty bodies. */
package com.vungle.ads.internal.persistence;

import java.util.HashMap;

/** Preference storage; writes are dropped. */
public class a {
    public static void a(a storage, HashMap<?, ?> values) {
    }
}
