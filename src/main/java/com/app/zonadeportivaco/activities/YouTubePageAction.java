package com.app.zonadeportivaco.activities;

import com.app.zonadeportivaco.listener.CompleteListener;

/**
 * Run by BlogWebViewClient mode 5 some time after the YouTube player page has finished loading.
 * Kind 5 ends the loading state of the ActivityPlayerYouTube that owns the client, so the player
 * shows once its script had time to start playback.
 */
public final class YouTubePageAction implements CompleteListener {

    public final int kind;
    public final BlogWebViewClient client;

    public YouTubePageAction(BlogWebViewClient client, int kind) {
        this.kind = kind;
        this.client = client;
    }

    @Override
    public final void onComplete() {
        // Only kind 5 acts; every other kind does nothing.
        switch (this.kind) {
            // The client's owner must be an ActivityPlayerYouTube, or the cast throws.
            case 5:
                ((ActivityPlayerYouTube) client.owner).setLoading(false);
                return;
            default:
                return;
        }
    }
}
