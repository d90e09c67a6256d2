package com.app.zonadeportivaco.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.zonadeportivaco.AppStart;
import com.app.zonadeportivaco.models.Post;
import com.appzonadeportivaco.R;
import com.sun.net.httpserver.Headers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import standin.BloggerServer;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The three players, against the stand-in server's HLS playlist and page. */
@RunWith(RobolectricTestRunner.class)
public class PlayersTest {

    /**
     * Server root without a trailing slash, so base + "/path" has exactly one slash and equals the
     * Origin header.
     */
    private String base;

    @Before
    public void startServer() throws Exception {
        BloggerServer.start(new File("stubs/server/sample-data.json"), 0);
        base = BloggerServer.baseUrls().get("drive.url").replaceAll("/$", "");
    }

    @After
    public void stopServer() {
        // Some tests copy the server URLs into system properties. Clearing them keeps later tests
        // from reaching a stopped server.
        BloggerServer.baseUrls().keySet().forEach(System::clearProperty);
        BloggerServer.stop();
    }

    @Test
    public void quickPlayOnAChannelPreparesItsStreamWithItsHeaders() throws Exception {
        // Canal Deportes 2 has one stream, with a referer, an origin, a user agent and a header.
        BloggerServer.baseUrls().forEach(System::setProperty);
        // Starts from the launcher intent, so the channel list comes from the server.
        Activity main = AppStart.follow(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.appzonadeportivaco"), 3);
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // Only rows already laid out are searched, so the channel must be among the visible
        // children.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppStart.screenText(list.getChildAt(i)).contains("Canal Deportes 2")) {
                list.getChildAt(i).findViewById(R.id.overflow).performClick();
            }
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_quick_play).performClick();
        ActivityPlayerVideo video = (ActivityPlayerVideo) AppStart.follow(AppStart.nextOwnActivity(main), 3);

        assertEquals(base + "/stream/deportes2.m3u8", video.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(video.streamReady);
        // Headers of the request the server actually received. They prove the player sent the
        // channel's headers, not just stored them.
        Headers sent = BloggerServer.streamRequest("/stream/deportes2.m3u8");
        assertEquals(base + "/page/deportes2.html", sent.getFirst("Referer"));
        // Origin is the bare server root, while Referer is the full page URL.
        assertEquals(base, sent.getFirst("Origin"));
        assertEquals("Mozilla/5.0", sent.getFirst("User-Agent"));
        assertEquals("demo", sent.getFirst("X-Token"));
    }

    @Test
    public void playbackErrorOffersTheWebPlayer() throws Exception {
        // Nothing listens on port 1, so every load fails and the player gives up.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityPlayerVideo.class)
                .putExtra("key.VIDEO_ID", "http://127.0.0.1:1/live.m3u8")
                .putExtra("key.HTTP_URL", base + "/page/deportes1.html")
                .putExtra("key.REFERER", base + "/");
        ActivityPlayerVideo video = Robolectric.buildActivity(ActivityPlayerVideo.class, intent).setup().get();
        // Enough steps for the load against port 1 to fail and the error dialog to appear.
        AppStart.run(10);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The neutral button is the one that leads to the web player.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        AppStart.run(1);
        Intent web = AppStart.nextOwnActivity(video);
        assertEquals(ActivityPlayerWebView.class.getName(), web.getComponent().getClassName());
        assertEquals(base + "/page/deportes1.html", web.getStringExtra("key.VIDEO_ID"));
        // In fallback mode, isStreamUrl rejects every stream URL (see streamAndAdRules).
        assertTrue(web.getBooleanExtra("web_fallback_mode", false));
        assertEquals(base + "/", web.getStringExtra("key.REFERER"));
        // The failed video player closes once the web player is started.
        assertTrue(video.isFinishing());
    }

    @Test
    public void webPlayerHandsTheFoundStreamToTheVideoPlayer() throws Exception {
        String page = base + "/page/deportes1.html";
        String stream = base + "/stream/deportes1.m3u8";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityPlayerWebView.class)
                .putExtra("key.VIDEO_ID", page);
        ActivityPlayerWebView web = Robolectric.buildActivity(ActivityPlayerWebView.class, intent).setup().get();
        ShadowWebView shadow = shadowOf(web.webView);
        assertEquals(page, shadow.getLastLoadedUrl());

        // The page's video asks for its playlist before the page has finished loading: the probe
        // (on a WebView thread) finds it, and the launch waits for the page's end. An ad's
        // playlist loaded after it is passed over.
        WebViewClient client = shadow.getWebViewClient();
        // shouldInterceptRequest is called on a WebView thread, so it is called off the main
        // thread here. join() ensures the stream has been seen before the main loop runs.
        Thread probe = new Thread(() -> client.shouldInterceptRequest(web.webView, request(stream)));
        probe.start();
        probe.join();
        AppStart.run(1);
        // Ad domain. Although it arrives later, it must not replace the stream already found.
        client.onLoadResource(web.webView, "https://pubads.g.doubleclick.net/preroll.m3u8");
        // Nothing launches before onPageFinished, even with a stream already found.
        assertNull(AppStart.nextOwnActivity(web));
        client.onPageFinished(web.webView, page);

        Intent video = AppStart.nextOwnActivity(web);
        assertEquals(ActivityPlayerVideo.class.getName(), video.getComponent().getClassName());
        assertEquals(stream, video.getStringExtra("key.VIDEO_ID"));
        assertEquals(base + "/", video.getStringExtra("key.REFERER"));
        assertEquals(base, video.getStringExtra("key.ORIGIN"));
        assertEquals(page, video.getStringExtra("key.HTTP_URL"));
        assertTrue(web.isFinishing());
    }

    @Test
    public void aFailedAdImageLeavesTheWebPlayerPageShownAndAFailedPageHidesIt() throws Exception {
        String page = base + "/page/deportes1.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityPlayerWebView.class)
                .putExtra("key.VIDEO_ID", page);
        ActivityPlayerWebView web = Robolectric.buildActivity(ActivityPlayerWebView.class, intent).setup().get();
        WebViewClient client = shadowOf(web.webView).getWebViewClient();
        WebResourceError refused = new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_CONNECT; }
            public CharSequence getDescription() { return "net::ERR_CONNECTION_REFUSED"; }
        };

        int shown = web.webView.getVisibility();
        // Not a main-frame request: a failed subresource must leave the page visible.
        client.onReceivedError(web.webView, request("http://127.0.0.1:1/ad.png"), refused);
        assertEquals(shown, web.webView.getVisibility());
        // The same error on the main-frame request hides the WebView.
        client.onReceivedError(web.webView, request(page, true), refused);
        assertEquals(View.GONE, web.webView.getVisibility());
    }

    @Test
    public void quickPlayOnAYouTubeEmbedOpensTheYouTubePlayerWithTheBareId() throws Exception {
        BloggerServer.baseUrls().forEach(System::setProperty);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without a scheme, with a query, and with a short path.
        for (String src : new String[] {"//www.youtube.com/embed/dQw4w9WgXcQ",
                "https://www.youtube.com/embed/dQw4w9WgXcQ?autoplay=1", "https://youtube.com/dQw4w9WgXcQ"}) {
            Post post = new Post("7", "Resumen", new ArrayList<>(), "<iframe src=\"" + src + "\"></iframe>", "2024-05-01T10:00:00Z");
            // Cleared each round, so nextOwnActivity sees only this round's start.
            shadowOf(main).clearNextStartedActivities();
            // Opens the post sheet directly for a post whose whole content is the iframe.
            main.appHelper.showPostSheet(main, main.findViewById(android.R.id.content), post, false, () -> { });
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_quick_play).performClick();

            Intent tube = AppStart.nextOwnActivity(main);
            assertEquals(ActivityPlayerYouTube.class.getName(), tube.getComponent().getClassName());
            // All three forms must yield the same bare id, with no scheme, query or path left.
            assertEquals("dQw4w9WgXcQ", tube.getStringExtra("key.VIDEO_ID"));
        }
    }

    @Test
    public void youTubePlayerLoadsTheVideoIdAndPlaysOnLoad() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityPlayerYouTube.class)
                .putExtra("key.VIDEO_ID", "dQw4w9WgXcQ");
        ActivityPlayerYouTube tube = Robolectric.buildActivity(ActivityPlayerYouTube.class, intent).setup().get();
        AppStart.run(1);

        ShadowWebView shadow = shadowOf(tube.webView);
        ShadowWebView.LoadDataWithBaseURL page = shadow.getLastLoadDataWithBaseURL();
        // The player page is loaded with the YouTube origin as its base URL.
        assertEquals("https://www.youtube.com", page.baseUrl);
        assertTrue(page.data.contains("videoId: 'dQw4w9WgXcQ'"));
        assertTrue(page.data.contains("https://www.youtube.com/iframe_api"));

        // playVideo() is sent only once the page reports it has finished.
        shadow.getWebViewClient().onPageFinished(tube.webView, "https://www.youtube.com/");
        assertEquals("javascript:playVideo();", shadow.getLastLoadedUrl());
        // Hiding the progress bar takes two more steps after the play call.
        AppStart.run(2);
        assertEquals(View.GONE, tube.progressBar.getVisibility());
    }

    @Test
    public void streamAndAdRules() {
        // The rule methods are static but take the activity for its webFallbackMode flag. A bare
        // instance is enough for that.
        ActivityPlayerWebView web = new ActivityPlayerWebView();
        // Matching ignores case and the query string.
        assertTrue(ActivityPlayerWebView.isStreamUrl(web, "https://cdn.tv/live/INDEX.M3U8?token=1"));
        assertTrue(ActivityPlayerWebView.isStreamUrl(web, "https://cdn.tv/manifest.mpd"));
        // Segments (.ts) are not streams; only playlists and manifests are.
        assertFalse(ActivityPlayerWebView.isStreamUrl(web, "https://cdn.tv/seg-1.ts"));
        web.webFallbackMode = true;
        // In fallback mode even a plain playlist is rejected.
        assertFalse(ActivityPlayerWebView.isStreamUrl(web, "https://cdn.tv/live/index.m3u8"));

        // Paths without a playlist extension still count: a .php page and an /hls/ path.
        assertTrue(ActivityPlayerWebView.isStreamPath("https://tv.example/vivo.php?id=3"));
        assertTrue(ActivityPlayerWebView.isStreamPath("https://tv.example/hls/master"));
        assertFalse(ActivityPlayerWebView.isStreamPath("https://tv.example/index.html"));

        assertTrue(ActivityPlayerWebView.isAdDomain("https://pubads.g.doubleclick.net/x.m3u8"));
        // isAdDomain looks at the host only, so an "ads" file name on a content host does not
        // count.
        assertFalse(ActivityPlayerWebView.isAdDomain("https://cdn.tv/ads.m3u8"));
        // isAdUrl looks at the path, so an ad path on a content host counts.
        assertTrue(ActivityPlayerWebView.isAdUrl("https://cdn.tv/vast/preroll.m3u8"));
        assertFalse(ActivityPlayerWebView.isAdUrl("https://cdn.tv/live/index.m3u8"));
    }

    private static WebResourceRequest request(String url) {
        return request(url, false);
    }

    /**
     * mainFrame tells the client whether a failure is the page's own or a subresource's.
     */
    private static WebResourceRequest request(String url, boolean mainFrame) {
        return new WebResourceRequest() {
            public android.net.Uri getUrl() { return android.net.Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }
}
