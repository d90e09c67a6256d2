package com.app.zonadeportivaco.activities;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.app.zonadeportivaco.utils.FullscreenChromeClient;
import com.syvarel.ads.ui.BannerAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityWebViewTest {

    private ActivityWebView open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityWebView.class)
                .putExtra("url", url).putExtra("title", "Política de privacidad");
        return Robolectric.buildActivity(ActivityWebView.class, intent).setup().get();
    }

    @Test
    public void loadsTheUrlUnderItsTitleAndSendsMailtoLinksToAnEmailApp() {
        // Nothing listens on port 1; only the requested URL is checked, not the page.
        ActivityWebView browser = open("http://127.0.0.1:1/privacy");
        assertEquals("Política de privacidad", browser.getSupportActionBar().getTitle());
        assertEquals("http://127.0.0.1:1/privacy", shadowOf(browser.webView).getLastLoadedUrl());

        WebViewClient client = shadowOf(browser.webView).getWebViewClient();
        // True means the WebView does not load the link itself.
        assertTrue(client.shouldOverrideUrlLoading(browser.webView, "mailto:info@example.com"));

        Intent email = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:info@example.com", email.getDataString());
        // The page itself stays where it was.
        assertEquals("http://127.0.0.1:1/privacy", shadowOf(browser.webView).getLastLoadedUrl());
    }

    @Test
    public void aFailedLoadShowsTheFailedView() {
        ActivityWebView browser = open("http://127.0.0.1:1/privacy");
        shadowOf(browser.webView).getWebViewClient()
                .onReceivedError(browser.webView, -2, "net::ERR_CONNECTION_REFUSED", "http://127.0.0.1:1/privacy");

        assertEquals(View.VISIBLE, browser.failedView.getVisibility());
        assertEquals(View.GONE, browser.progressBar.getVisibility());
    }

    @Test
    public void aMapLinkWithItsAppInstalledOpensTheAppAndNotThePage() {
        ActivityWebView browser = open("http://127.0.0.1:1/privacy");
        String map = "https://maps.google.com/?q=Estadio";
        // A maps activity with an https VIEW filter, so the link resolves to an installed app.
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addDataScheme("https");
        // Added before its filter, since a filter needs the activity to be present.
        shadowOf(browser.getPackageManager()).addActivityIfNotPresent(maps);
        shadowOf(browser.getPackageManager()).addIntentFilterForActivity(maps, links);

        assertTrue(shadowOf(browser.webView).getWebViewClient().shouldOverrideUrlLoading(browser.webView, map));

        Intent app = shadowOf(browser).getNextStartedActivity();
        // The intent names the maps package, so the link goes to that app and not to a chooser.
        assertEquals("com.google.android.apps.maps", app.getPackage());
        assertEquals(map, app.getDataString());
        assertEquals("http://127.0.0.1:1/privacy", shadowOf(browser.webView).getLastLoadedUrl());
    }

    @Test
    public void aSecondFullscreenVideoShowsOnlyItsOwnView() {
        ActivityWebView browser = open("http://127.0.0.1:1/privacy");
        // Entering a second time checks that the first custom view was removed, leaving only the
        // second.
        enterLeaveAndEnterAgain(browser, shadowOf(browser.webView).getWebChromeClient(), browser.customViewContainer);
        // The client that shows fullscreen video in a layout beside a banner does the same.
        FrameLayout layout = new FrameLayout(browser);
        enterLeaveAndEnterAgain(browser, new FullscreenChromeClient(browser.webView, new BannerAdView(browser), layout, browser), layout);
    }

    private static void enterLeaveAndEnterAgain(ActivityWebView browser, WebChromeClient client, FrameLayout container) {
        View second = new View(browser);
        // Empty callbacks: the test watches only the container and the WebView.
        client.onShowCustomView(new View(browser), () -> { });
        client.onHideCustomView();
        client.onShowCustomView(second, () -> { });

        assertEquals(1, container.getChildCount());
        assertSame(second, container.getChildAt(0));
        // INVISIBLE, not GONE, while a custom view shows; VISIBLE again once it is hidden.
        assertEquals(View.INVISIBLE, browser.webView.getVisibility());
        client.onHideCustomView();
        assertEquals(View.VISIBLE, browser.webView.getVisibility());
    }
}
