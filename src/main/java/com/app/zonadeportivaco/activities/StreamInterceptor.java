package com.app.zonadeportivaco.activities;

import android.webkit.JavascriptInterface;

/**
 * JavaScript interface that receives found stream URLs from the page.
 */
public final class StreamInterceptor {

    public final ActivityPlayerWebView activity;

    public StreamInterceptor(ActivityPlayerWebView activity) {
        this.activity = activity;
    }

    /**
     * Passes the found stream on to the activity on the UI thread.
     */
    @JavascriptInterface
    public void onStreamFound(final String url, final String referer, final String origin) {
        // Bridge calls arrive on a WebView background thread, so views must not be touched here;
        // the work goes through ActionRunnable kind 2.
        activity.runOnUiThread(new ActionRunnable(this, url, referer, origin, 2));
    }
}
