package com.app.zonadeportivaco.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.app.zonadeportivaco.utils.WebAdsManager;
import com.appzonadeportivaco.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Web player: loads the channel page of "key.VIDEO_ID" (sent with "key.REFERER" when given) and
 * hands the first stream found in it to ActivityPlayerVideo. PlayerWebViewClient watches the
 * page's requests, StreamInterceptor ("AndroidStream") receives what the injected script finds,
 * AdJsInterface ("AndroidAd") gives the script the Adsterra ad pages, and PlayerChromeClient
 * shows the page's own fullscreen video in videoLayout. With "web_fallback_mode" (the video
 * player could not play the stream) the page is only shown, so its own player plays it.
 */
public class ActivityPlayerWebView extends AppCompatActivity {

    // Hosts that only serve ads; a playlist or page from them is never the channel.
    public static final String[] AD_DOMAINS = {"doubleclick.net", "googlesyndication.com",
            "googleadservices.com", "imasdk.googleapis.com", "adsterra", "adnxs.com", "popads.net",
            "popcash.net", "propellerads", "exoclick.com", "juicyads.com", "mgid.com",
            "taboola.com", "outbrain.com"};
    // Path words of ad servers and video-ad formats
    public static final String[] AD_PATHS = {"/ads/", "/ad/", "/adserver", "vast", "vmap", "preroll",
            "/banner"};

    /**
     * Page address from "key.VIDEO_ID". launchStream passes it on as "key.HTTP_URL", so the video
     * player can fall back to this page.
     */
    public String pageUrl;
    public String lastUrl;
    public boolean webFallbackMode;
    // Free navigation in the page; the stream watch is off in this mode
    public boolean contentMode;
    /**
     * Until this is true, launchStream only stores the stream as pending instead of launching it.
     */
    public boolean pageLoaded;
    public boolean hasLoaded;
    /**
     * Lets launchStream start ActivityPlayerVideo at most once, however many streams the page
     * reports.
     */
    public boolean playerLaunched;
    // Set once the request probe has found the stream, so it stops probing
    public boolean stopped;
    // A stream found before the page finished, launched from onPageFinished
    public String pendingStreamUrl;
    public String pendingReferer;
    public String pendingOrigin;
    // Ad URLs the probe skipped, filled from WebView background threads
    public final List<String> skippedAdUrls = Collections.synchronizedList(new ArrayList<>());
    // Time of the first probed request, for the probe's warm-up
    public long probeStartTime;

    public WebView webView;
    public View progressBar;
    public PlayerChromeClient chromeClient;

    // Fullscreen video of the page (PlayerChromeClient host 0)
    public FrameLayout videoLayout;
    public View customView;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public boolean initialized;

    // Adsterra ads injected into the page (AdJsInterface)
    public String bannerUrl;
    public String interstitialUrl;
    public boolean adsterraEnabled;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_webview);

        Intent intent = getIntent();
        pageUrl = intent.getStringExtra("key.VIDEO_ID");
        webFallbackMode = intent.getBooleanExtra("web_fallback_mode", false);
        String referer = intent.getStringExtra("key.REFERER");
        String origin = intent.getStringExtra("key.ORIGIN");

        adsterraEnabled = WebAdsManager.areAdsEnabled();
        bannerUrl = WebAdsManager.getConfigString("banner_url");
        interstitialUrl = WebAdsManager.getConfigString("interstitial_url");

        progressBar = findViewById(R.id.progressBar);
        videoLayout = findViewById(R.id.videoLayout);
        webView = findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        // The injected script and both JavaScript interfaces need JavaScript. Without a
        // user-gesture requirement, the page's own player can start by itself.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.setWebViewClient(new PlayerWebViewClient(this));
        chromeClient = new PlayerChromeClient(this, 0);
        webView.setWebChromeClient(chromeClient);
        // Both interfaces are added before loadUrl, because WebView only exposes an added
        // interface from the next page load on.
        webView.addJavascriptInterface(new AdJsInterface(this), "AndroidAd");
        webView.addJavascriptInterface(new StreamInterceptor(this), "AndroidStream");

        // Only the page request itself carries these headers.
        Map<String, String> headers = new HashMap<>();
        // A null or empty value adds no header, so the page is requested without it.
        if (referer != null && !referer.isEmpty()) {
            headers.put("Referer", referer);
        }
        if (origin != null && !origin.isEmpty()) {
            headers.put("Origin", origin);
        }
        webView.loadUrl(pageUrl, headers);

        // A page video in fullscreen is left first; otherwise Back closes the player.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // A non-null customView means the page's video is shown fullscreen in videoLayout.
                if (customView != null) {
                    chromeClient.onHideCustomView();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Also set here, so the probe stops on requests still arriving from WebView threads while
        // the view is torn down.
        stopped = true;
        webView.destroy();
    }

    /**
     * Opens the stream in ActivityPlayerVideo once, with the page as the URL of its web fallback.
     * A stream found while the page is still loading waits until it has finished, when the page's
     * cookies are stored. In the web fallback the page plays its streams itself, so nothing is
     * launched (the video player already failed on them).
     */
    public final void launchStream(String url, String referer, String origin) {
        // A second stream, or any stream in the web fallback, is dropped without a trace.
        if (playerLaunched || webFallbackMode) {
            return;
        }
        // Only the latest pending stream is kept. A later call before the page finishes overwrites
        // the earlier one.
        if (!pageLoaded) {
            pendingStreamUrl = url;
            pendingReferer = referer;
            pendingOrigin = origin;
            return;
        }
        // Set before startActivity, so any call reaching this method afterwards returns at once.
        playerLaunched = true;
        Intent intent = new Intent(this, ActivityPlayerVideo.class);
        intent.putExtra("key.VIDEO_ID", url);
        intent.putExtra("key.REFERER", referer);
        intent.putExtra("key.ORIGIN", origin);
        intent.putExtra("key.HTTP_URL", pageUrl);
        startActivity(intent);
        // Finishing here means Back from the video player does not return to this page.
        finish();
    }

    /**
     * An HLS or DASH address (".m3u8", ".mpd", with or without a query). Never true in the web
     * fallback, where the page plays the stream itself.
     */
    public static boolean isStreamUrl(ActivityPlayerWebView activity, String url) {
        // A null URL is never a stream.
        if (activity.webFallbackMode || url == null) {
            return false;
        }
        // Locale.ROOT keeps case folding independent of the device language.
        String lower = url.toLowerCase(Locale.ROOT);
        // contains, not endsWith, so "x.m3u8?token=1" also matches, and so does ".m3u8" anywhere
        // in the query.
        return lower.contains(".m3u8") || lower.contains(".mpd");
    }

    /**
     * An address whose answer may be a playlist without saying so in its name: the same words the
     * injected script reads response bodies for (".php", "stream", "vivo", "/live", "playlist",
     * "master"), or a playlist extension.
     */
    public static boolean isStreamPath(String url) {
        // Unlike isStreamUrl, this does not accept null. Any ".php" or "master" address matches,
        // so this only marks candidates, not streams.
        String lower = url.toLowerCase(Locale.ROOT);
        return lower.contains(".m3u8") || lower.contains(".mpd") || lower.contains(".php")
                || lower.contains("stream") || lower.contains("vivo") || lower.contains("/live")
                || lower.contains("playlist") || lower.contains("master");
    }

    /**
     * A substring match on the host, so "ads.adsterra-cdn.example" matches "adsterra". A URL
     * without a host is not an ad.
     */
    public static boolean isAdDomain(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        for (String domain : AD_DOMAINS) {
            if (host.contains(domain)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Substrings matched anywhere in the lowercased URL, query included, not only in the path.
     */
    public static boolean isAdUrl(String url) {
        String lower = url.toLowerCase(Locale.ROOT);
        for (String path : AD_PATHS) {
            if (lower.contains(path)) {
                return true;
            }
        }
        return false;
    }
}
