/* Stand-in for Vungle SDK internals (not served): called members only, empty bodies. */
package com.vungle.ads.internal.session;

/** Session data; updates are dropped. */
public class a {
    public static void a(a session, String value) {
    }
}
