package com.app.zonadeportivaco.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.appzonadeportivaco.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * YouTube player: the video "key.VIDEO_ID" plays in a WebView holding the IFrame API page that
 * RetryClickListener kind 2 writes. YouTubeLoadTask loads it, or shows the error dialog when
 * there is no id; BlogWebViewClient mode 1 starts playback once the page has loaded.
 */
public class ActivityPlayerYouTube extends AppCompatActivity {

    public String videoId;
    public WebView webView;
    public ProgressBar progressBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_youtube);

        videoId = getIntent().getStringExtra("key.VIDEO_ID");
        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // Mode 1 starts playback once the IFrame page has finished loading.
        webView.setWebViewClient(new BlogWebViewClient(this, 1));

        // The spinner is shown first. YouTubeLoadTask runs at once on this thread rather than
        // being posted.
        setLoading(true);
        new YouTubeLoadTask(this).onComplete();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Destroying the WebView stops the video and frees the view when the player closes.
        webView.destroy();
    }

    public final void setLoading(boolean isLoading) {
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    /**
     * Not cancelable: retry runs YouTubeLoadTask again (ErrorDialogClickListener 0), the other
     * button closes the player (1).
     */
    public final void showErrorDialog() {
        // Not cancelable, so Back or a tap outside cannot dismiss it and leave an empty player.
        // The only way out is one of the two buttons.
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.whops)
                .setMessage(R.string.failed_text)
                .setCancelable(false)
                .setPositiveButton(R.string.failed_retry, new ErrorDialogClickListener(this, 0))
                .setNegativeButton(R.string.dialog_cancel, new ErrorDialogClickListener(this, 1))
                .show();
    }
}
