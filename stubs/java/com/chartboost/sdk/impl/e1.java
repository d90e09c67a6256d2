/* Stand-in for Chartboost SDK internals (not served): called members only, empty bodies. */
package com.chartboost.sdk.impl;

import android.webkit.WebView;

/** Base of the native bridge: f() is its WebView, b the bridge that events go through. */
public class e1 {
    public Object b;

    public WebView f() {
        return null;
    }
}
