package com.app.zonadeportivaco.activities;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

public final class WebViewKeyListener implements View.OnKeyListener {
    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        int mode = ActivityWebView.DEFAULT_MODE;
        // Only a key-down (0) of Back (4) is consumed, and only while the page can go back.
        // Returning false lets the activity handle Back.
        if (keyEvent.getAction() == 0) {
            WebView webView = (WebView) view;
            if (keyCode == 4 && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return false;
    }
}
