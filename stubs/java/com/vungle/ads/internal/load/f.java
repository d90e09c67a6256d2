/* Stand-in for Vungle SDK internals (not served): called members only, empty bodies. */
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.model.b;

import java.io.File;

/** Asset handling of a loader; its helpers in a do nothing. */
public class f {

    /** Helpers run after a download. */
    public static class a {
        public static void a(com.vungle.ads.internal.downloader.a result, com.vungle.ads.internal.downloader.i request, b advertisement, File file) {
        }

        public static void b(File source, File file, b advertisement, File destination) {
        }
    }
}
