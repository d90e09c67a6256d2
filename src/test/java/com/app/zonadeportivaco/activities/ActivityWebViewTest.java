package com.app.zonadeportivaco.activities;

import android.content.Intent;
import android.view.View;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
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
        ActivityWebView browser = open("http://127.0.0.1:1/privacy");
        assertEquals("Política de privacidad", browser.getSupportActionBar().getTitle());
        assertEquals("http://127.0.0.1:1/privacy", shadowOf(browser.webView).getLastLoadedUrl());

        WebViewClient client = shadowOf(browser.webView).getWebViewClient();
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
}
