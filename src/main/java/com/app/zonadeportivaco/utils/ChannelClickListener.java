/*
 * Handles a tap on a channel entry by choosing a player from the parsed post. When links has an
 * element, its src opens either the YouTube player, which gets the URL's last path segment, or the
 * web-view player, which gets the whole URL. Otherwise the streams extracted from the document
 * decide the result: a snackbar for none, the stream itself for one, or the channel detail screen
 * with its selector for several. On every path the shared bottom sheet is then dismissed.
 */
package com.app.zonadeportivaco.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.app.zonadeportivaco.activities.ActivityChannelDetail;
import com.app.zonadeportivaco.activities.ActivityPlayerWebView;
import com.app.zonadeportivaco.activities.ActivityPlayerYouTube;
import com.app.zonadeportivaco.activities.MainActivity;
import com.app.zonadeportivaco.models.Post;
import com.app.zonadeportivaco.models.StreamOption;
import com.appzonadeportivaco.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

public final class ChannelClickListener implements View.OnClickListener {
    public final BlogUtils blogUtils;
    public final org.jsoup.select.Elements links;
    public final Activity activity;
    public final org.jsoup.nodes.Document document;
    public final View parentView;
    public final Post post;
    public final boolean autoClose;

    public ChannelClickListener(BlogUtils blogUtils, org.jsoup.select.Elements links, Activity activity, org.jsoup.nodes.Document document, View parentView, Post post, boolean autoClose) {
        this.blogUtils = blogUtils;
        this.links = links;
        this.activity = activity;
        this.document = document;
        this.parentView = parentView;
        this.post = post;
        this.autoClose = autoClose;
    }

    @Override
    public final void onClick(View view) {
        // Set only when the detail screen is launched; it suppresses the interstitial for that
        // case alone.
        boolean openedDetail = false;
        // When links is not empty, the first element's src attribute decides which player opens.
        if (!this.links.isEmpty()) {
            String source = ((org.jsoup.nodes.Element) this.links.get(0)).attr("src");
            // A case-sensitive substring test, so any src containing "youtube" anywhere goes to
            // the YouTube player.
            if (source.contains("youtube")) {
                // Only the final path segment is kept, so a src whose path ends in /embed/abc
                // passes abc as the id.
                String videoId = Uri.parse(source).getLastPathSegment();
                Intent intent = new Intent(this.activity, ActivityPlayerYouTube.class);
                intent.putExtra("key.VIDEO_ID", videoId);
                this.activity.startActivity(intent);
            } else {
                Intent webViewIntent = new Intent(this.activity, ActivityPlayerWebView.class);
                // The web player gets the full src under the same extra key that the YouTube
                // player reads as an id.
                webViewIntent.putExtra("key.VIDEO_ID", source);
                this.activity.startActivity(webViewIntent);
            }
        } else {
            ArrayList<StreamOption> streams = StreamUtils.extractStreams(this.document);
            if (streams.isEmpty()) {
                Snackbar.make(this.parentView, this.activity.getString(R.string.msg_unsupported_channel), Snackbar.LENGTH_SHORT).show();
            } else if (streams.size() == 1) {
                // With exactly one stream the picker is skipped, and the post title is passed
                // along with the stream.
                StreamUtils.openStream(this.activity, this.post.title, streams.get(0));
            } else {
                Intent detailIntent = new Intent(this.activity, ActivityChannelDetail.class);
                detailIntent.putExtra("key.EXTRA_OBJC", this.post);
                // Asks the detail screen to open its stream selector straight away instead of
                // waiting for a tap.
                detailIntent.putExtra("auto_open_selector", true);
                this.activity.startActivity(detailIntent);
                openedDetail = true;
            }
        }
        // Runs after every branch, including the unsupported-channel snackbar.
        this.blogUtils.bottomSheetDialog.dismiss();
        // When this is reached with autoClose set, activity must be a MainActivity, or the cast
        // throws ClassCastException.
        if (!openedDetail && this.autoClose) {
            ((MainActivity) this.activity).showInterstitialAd();
        }
    }
}
