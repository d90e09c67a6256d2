/* Stand-in for Unity Ads SDK internals (not served): called members only, empty bodies. */
package com.unity3d.services.core.webview;

import android.webkit.ValueCallback;

/** The ad player's WebView; scripts are not evaluated. */
public class WebView {
    public static void b(WebView webView, String script, ValueCallback callback) {
    }
}
