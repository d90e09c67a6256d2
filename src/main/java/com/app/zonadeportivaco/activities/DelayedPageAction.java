package com.app.zonadeportivaco.activities;

import android.view.View;

import com.app.zonadeportivaco.listener.CompleteListener;

/**
 * Kind 0 only hides the progress bar; any other kind also reveals the web view.
 */
public final class DelayedPageAction implements CompleteListener {

    public final int kind;
    public final PlayerWebViewClient client;

    public DelayedPageAction(PlayerWebViewClient client, int kind) {
        this.kind = kind;
        this.client = client;
    }

    @Override
    public final void onComplete() {
        switch (this.kind) {
            case 0:
                // 8 equals View.GONE, so the bar stops taking up space.
                client.activity.progressBar.setVisibility(8);
                return;
            default:
                client.activity.progressBar.setVisibility(8);
                client.activity.webView.setVisibility(View.VISIBLE);
                return;
        }
    }
}
