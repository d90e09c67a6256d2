/* Stand-in for Vungle SDK internals (not served): called members only, empty bodies. */
package com.vungle.ads.internal.downloader;

/** A download listener; only named as a type. */
public class g {
}
