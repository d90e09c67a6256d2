/* Stand-in for Vungle SDK internals (not served): called members only, empty bodies. */
package com.vungle.ads.internal.network;

/** A network call; only named as a type. */
public class f {
}
