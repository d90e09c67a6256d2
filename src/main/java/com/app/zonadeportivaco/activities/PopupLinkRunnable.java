package com.app.zonadeportivaco.activities;

/**
 * Posted to the UI thread by BlogWebViewClient mode 0 with the first URL a popup window tries to
 * open. Kind 11 loads that URL in the web player's own WebView instead of a separate window; the
 * client's owner must be the PlayerChromeClient of an ActivityPlayerWebView.
 */
public final class PopupLinkRunnable implements Runnable {

    public final int kind;
    public final BlogWebViewClient client;
    public final String url;

    public PopupLinkRunnable(int kind, BlogWebViewClient client, String url) {
        this.kind = kind;
        this.client = client;
        this.url = url;
    }

    @Override
    public final void run() {
        // Any kind other than 11 does nothing.
        switch (this.kind) {
            // The casts throw ClassCastException if the client's owner or its host is of another
            // type.
            case 11:
                ((ActivityPlayerWebView) ((PlayerChromeClient) client.owner).host).webView.loadUrl(url);
                return;
            default:
                return;
        }
    }
}
