/* Stand-in for Vungle SDK internals (not served): called members only, empty bodies. */
package com.vungle.ads.internal.util;

/** A log entry; only named as a type. */
public class k {
}
