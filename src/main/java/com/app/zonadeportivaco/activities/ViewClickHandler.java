package com.app.zonadeportivaco.activities;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * Close area of the full-screen web interstitial (kind 4): takes the overlay off the window and
 * destroys its WebView.
 */
public final class ViewClickHandler implements View.OnClickListener {
    /**
     * kind is stored but never read; every click closes the overlay.
     */
    public final int kind;
    public final FrameLayout overlay;
    public final WebView webView;

    public ViewClickHandler(int kind, FrameLayout overlay, WebView webView) {
        this.kind = kind;
        this.overlay = overlay;
        this.webView = webView;
    }

    /**
     * The overlay leaves the window first and its WebView is destroyed after, so a destroyed view
     * is never left attached.
     */
    @Override
    public final void onClick(View view) {
        ((ViewGroup) overlay.getParent()).removeView(overlay);
        webView.destroy();
    }
}
