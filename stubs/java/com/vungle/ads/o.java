/* Stand-in for Vungle SDK internals (not served): called members only, empty bodies. */
package com.vungle.ads;

import com.vungle.ads.internal.protos.Sdk;
import com.vungle.ads.internal.util.k;

/** SDK error logging; errors are dropped. */
public class o {
    public static void c(Sdk.SDKError.b reason, String message, k logEntry) {
    }
}
