/*
 * Completion callback for the player page client: kind 0 only hides the activity's progress bar,
 * while every other kind also makes the web view visible.
 */
package com.app.zonadeportivaco.activities;

import android.view.View;

import com.app.zonadeportivaco.listener.CompleteListener;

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
                // Kind 0 leaves the web view's visibility as it was.
                client.activity.progressBar.setVisibility(View.GONE);
                return;
            default:
                client.activity.progressBar.setVisibility(View.GONE);
                client.activity.webView.setVisibility(View.VISIBLE);
                return;
        }
    }
}
