/* Stand-in for InMobi SDK internals (not served): called members only, empty bodies. */
package com.inmobi.media;

import org.json.JSONObject;

/** A loader that posts a JSON payload. */
public class C8 {
    public static void a(String url, C8 loader, JSONObject payload, String tag) {
    }
}
