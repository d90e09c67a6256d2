/* Stand-in for Vungle SDK internals (not served): called members only, empty bodies. */
package com.vungle.ads.internal.ui;

import android.os.Handler;
import android.webkit.WebView;

/** The ad WebView client; deferred calls do nothing. */
public class d {
    public static void a(d client, WebView webView) {
    }

    public static void c(d client, Handler handler, WebView webView) {
    }

    public static void d(d client, WebView webView, String script) {
    }
}
