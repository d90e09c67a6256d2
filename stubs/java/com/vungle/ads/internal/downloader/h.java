/* Stand-in for Vungle SDK internals (not served): called members only, empty bodies. */
package com.vungle.ads.internal.downloader;

/** The asset downloader; deferred callbacks do nothing. */
public class h {
    public static void a(i request, h downloader, g listener) {
    }
}
