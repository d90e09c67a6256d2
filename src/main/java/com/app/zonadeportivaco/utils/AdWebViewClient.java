package com.app.zonadeportivaco.utils;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Client of the full-screen web interstitial (kind 1). Links load inside the WebView as usual;
 * the finished page is only logged.
 */
public final class AdWebViewClient extends WebViewClient {
    public final int kind;

    public AdWebViewClient(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Log.d("AdsterraAdManager", "Interstitial Adsterra cargado: " + url);
    }
}
