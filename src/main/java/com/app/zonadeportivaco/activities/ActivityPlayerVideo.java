package com.app.zonadeportivaco.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.app.zonadeportivaco.database.prefs.AppPreferences;
import com.appzonadeportivaco.R;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.drm.LocalMediaDrmCallback;
import com.google.android.exoplayer2.drm.MediaDrmCallback;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Native player of one stream (ExoPlayer). The stream comes as the extras StreamUtils.openStream
 * and ActivityPlayerWebView.launchStream put: "key.VIDEO_ID" (URL), "key.REFERER", "key.ORIGIN",
 * "key.USER_AGENT", "key.HEADERS" ("Name: value" entries, one per line or separated by "|"), the
 * DRM extras "key.DRM_SCHEME", "key.DRM_KEY_ID", "key.DRM_KEY", "key.DRM_LICENSE_URL",
 * "key.DRM_EXTRA_KEY_IDS", "key.DRM_EXTRA_KEYS", and "key.HTTP_URL", the page the web fallback
 * opens (the stream URL itself when absent). The player itself is built by the StreamCallback's
 * onReady (androidx.webkit.internal.LoadCallback), which calls back prepareLayout, buildMediaSource and the
 * fullscreen members here.
 */
public class ActivityPlayerVideo extends AppCompatActivity {

    // Stream and request values; the saved copies are what a retry puts back
    public String videoUrl;
    public String httpUrl;
    public String referer;
    public String savedReferer;
    public String origin;
    public String savedOrigin;
    public String cookies;
    public String savedCookies;
    public String headers;
    public String savedHeaders;
    public String userAgent;
    public int mode;

    // DRM: a license server, or ClearKey pairs given in the post
    public String drmScheme;
    public String drmKeyId;
    public String drmKey;
    public String drmLicenseUrl;
    public List<String> drmExtraKeyIds;
    public List<String> drmExtraKeys;

    public ExoPlayer player;
    public StyledPlayerView playerView;
    public ImageView fullscreenButton;
    public DefaultHttpDataSource.Factory dataSourceFactory;
    public AppPreferences sharedPref;

    // Set by PlayerEventListener once the stream is ready; the track and cast buttons wait for it
    public boolean streamReady;
    public boolean fullscreen;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_video);
        sharedPref = new AppPreferences(this, 1);

        Intent intent = getIntent();
        videoUrl = intent.getStringExtra("key.VIDEO_ID");
        httpUrl = intent.getStringExtra("key.HTTP_URL");
        if (httpUrl == null) {
            httpUrl = videoUrl;
        }
        referer = intent.getStringExtra("key.REFERER");
        origin = intent.getStringExtra("key.ORIGIN");
        headers = intent.getStringExtra("key.HEADERS");
        userAgent = intent.getStringExtra("key.USER_AGENT");
        // Cookies the web player's pages left for the stream host, if any.
        cookies = videoUrl != null ? CookieManager.getInstance().getCookie(videoUrl) : null;
        savedReferer = referer;
        savedOrigin = origin;
        savedCookies = cookies;
        savedHeaders = headers;

        drmScheme = intent.getStringExtra("key.DRM_SCHEME");
        drmKeyId = intent.getStringExtra("key.DRM_KEY_ID");
        drmKey = intent.getStringExtra("key.DRM_KEY");
        drmLicenseUrl = intent.getStringExtra("key.DRM_LICENSE_URL");
        drmExtraKeyIds = intent.getStringArrayListExtra("key.DRM_EXTRA_KEY_IDS");
        drmExtraKeys = intent.getStringArrayListExtra("key.DRM_EXTRA_KEYS");

        initDataSourceFactory();
        preparePlayback();
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
        }
    }

    /**
     * Builds the HTTP source with the current request values. Empty values send no header.
     */
    public final void initDataSourceFactory() {
        Map<String, String> properties = new HashMap<>();
        if (referer != null && !referer.isEmpty()) {
            properties.put("Referer", referer);
        }
        if (origin != null && !origin.isEmpty()) {
            properties.put("Origin", origin);
        }
        if (cookies != null && !cookies.isEmpty()) {
            properties.put("Cookie", cookies);
        }
        if (headers != null) {
            // "X-Token: abc|X-Other: def" gives two headers; an entry without ":" is skipped.
            for (String entry : headers.split("[\\n|]")) {
                int colon = entry.indexOf(':');
                if (colon > 0) {
                    properties.put(entry.substring(0, colon).trim(), entry.substring(colon + 1).trim());
                }
            }
        }
        dataSourceFactory = new DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true)
                .setDefaultRequestProperties(properties);
        if (userAgent != null && !userAgent.isEmpty()) {
            dataSourceFactory.setUserAgent(userAgent);
        }
    }

    /**
     * Starts (or restarts, after a retry) playback. The stream needs no preparation step before
     * the player is built, so the callback is told at once.
     */
    public final void preparePlayback() {
        streamReady = false;
        new androidx.webkit.internal.LoadCallback(this, 0).onReady();
    }

    /**
     * Runs before the player is built: a player left from an earlier attempt is released, and the
     * screen stays on while the stream plays.
     */
    public final void prepareLayout() {
        if (player != null) {
            player.release();
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * HLS is the default, since the streams the web player finds are HLS playlists whatever their
     * URL looks like; ".mpd" is DASH and ".mp4" a plain file.
     */
    public final BaseMediaSource buildMediaSource(Uri uri) {
        String url = uri.toString().toLowerCase(Locale.ROOT);
        MediaItem mediaItem = MediaItem.fromUri(uri);
        if (url.contains(".mpd")) {
            return new DashMediaSource.Factory(dataSourceFactory)
                    .setDrmSessionManagerProvider(new PlayerDrmProvider(this, 1)).createMediaSource(mediaItem);
        }
        if (url.contains(".mp4")) {
            return new ProgressiveMediaSource.Factory(dataSourceFactory)
                    .setDrmSessionManagerProvider(new PlayerDrmProvider(this, 2)).createMediaSource(mediaItem);
        }
        return new HlsMediaSource.Factory(dataSourceFactory)
                .setDrmSessionManagerProvider(new PlayerDrmProvider(this, 0)).createMediaSource(mediaItem);
    }

    public final boolean hasDrmConfig() {
        return (drmLicenseUrl != null && !drmLicenseUrl.isEmpty())
                || (drmKeyId != null && !drmKeyId.isEmpty() && drmKey != null && !drmKey.isEmpty());
    }

    /**
     * A license URL is asked through HTTP with the stream's headers; otherwise the ClearKey pairs
     * are answered locally. The scheme names ExoPlayer knows ("widevine", "playready", "clearkey")
     * pick the DRM system, anything else is ClearKey.
     */
    public final DrmSessionManager buildDrmSessionManager() {
        if (!hasDrmConfig()) {
            return DrmSessionManager.DRM_UNSUPPORTED;
        }
        UUID uuid = drmScheme != null ? Util.getDrmUuid(drmScheme) : null;
        if (uuid == null) {
            uuid = C.CLEARKEY_UUID;
        }
        MediaDrmCallback callback;
        if (drmLicenseUrl != null && !drmLicenseUrl.isEmpty()) {
            callback = new HttpMediaDrmCallback(drmLicenseUrl, dataSourceFactory);
        } else {
            List<String> keyIds = new ArrayList<>();
            List<String> keys = new ArrayList<>();
            keyIds.add(drmKeyId);
            keys.add(drmKey);
            if (drmExtraKeyIds != null && drmExtraKeys != null) {
                keyIds.addAll(drmExtraKeyIds);
                keys.addAll(drmExtraKeys);
            }
            StringBuilder json = new StringBuilder("{\"keys\":[");
            for (int i = 0; i < Math.min(keyIds.size(), keys.size()); i++) {
                if (i > 0) {
                    json.append(',');
                }
                json.append("{\"kty\":\"oct\",\"k\":\"").append(toBase64Url(keys.get(i)))
                        .append("\",\"kid\":\"").append(toBase64Url(keyIds.get(i))).append("\"}");
            }
            json.append("],\"type\":\"temporary\"}");
            callback = new LocalMediaDrmCallback(json.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new DefaultDrmSessionManager.Builder()
                .setUuidAndExoMediaDrmProvider(uuid, FrameworkMediaDrm.DEFAULT_PROVIDER)
                .build(callback);
    }

    /**
     * ClearKey wants base64url without padding. Posts give the usual 32 hex digits, which are
     * converted; any other text is taken as already encoded.
     */
    private static String toBase64Url(String value) {
        if (!value.matches("[0-9a-fA-F]{32}")) {
            return value;
        }
        byte[] bytes = new byte[16];
        for (int i = 0; i < 16; i++) {
            bytes[i] = (byte) Integer.parseInt(value.substring(i * 2, i * 2 + 2), 16);
        }
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    /**
     * Casting sends the bare URL, which a DRM stream cannot play.
     */
    public final boolean shouldHideCastButton() {
        return hasDrmConfig();
    }

    /**
     * Landscape playback is the fullscreen state, so the button shows "leave fullscreen".
     */
    public final void enterLandscape() {
        enterFullscreen();
    }

    /**
     * The reverse of leaving fullscreen in PlayerClickListener: system bars hidden (3846 is
     * immersive with hidden navigation and status bars over a stable fullscreen layout), landscape,
     * player filling the screen.
     */
    public final void enterFullscreen() {
        fullscreenButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_exo_fullscreen_close));
        getWindow().getDecorView().setSystemUiVisibility(3846);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        playerView.setLayoutParams(layoutParams);
        fullscreen = true;
    }

    /**
     * Playback failed: retry with the saved request values (PlayerDialogListener 1), close (2), or
     * open the page in the web player (any other id) when there is an HTTP URL to open.
     */
    public final void showErrorDialog(String message) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.whops)
                .setMessage(message != null ? message : getString(R.string.failed_text))
                .setCancelable(false)
                .setPositiveButton(R.string.failed_retry, new PlayerDialogListener(this, 1))
                .setNegativeButton(R.string.dialog_cancel, new PlayerDialogListener(this, 2));
        if (httpUrl != null && httpUrl.startsWith("http")) {
            builder.setNeutralButton("Ver en la web", new PlayerDialogListener(this, 3));
        }
        builder.show();
    }
}
