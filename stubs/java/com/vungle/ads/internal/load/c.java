/* Stand-in for Vungle SDK internals (not served): called members only, empty bodies. */
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.downloader.a;
import com.vungle.ads.internal.downloader.i;

import java.io.File;

/** An ad loader; b is its download listener. */
public class c {

    /** Download listener of the loader. */
    public static class b {
        public static void a(File file, b listener, i request, c loader) {
        }

        public static void b(c loader, i request, a result) {
        }
    }
}
