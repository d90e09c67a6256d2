package com.app.zonadeportivaco.activities;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

public final class WebViewKeyListener implements View.OnKeyListener {
    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only a key-down of Back is consumed, and only while the page can go back.
        // Returning false lets the activity handle Back.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            WebView webView = (WebView) view;
            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return false;
    }
}
