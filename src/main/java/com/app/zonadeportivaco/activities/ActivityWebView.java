/*
 * Shows a web page in a WebView, taking its title and address from the "title" and "url" intent
 * extras. onCreate enables JavaScript and zoom support, then installs a BlogWebViewClient, a key
 * listener and a PlayerChromeClient, and titles the toolbar with the page title. The toolbar's
 * home item goes through the back dispatcher, so it shares the back callback registered with code
 * 9. The menu can hand the same URL to any app that handles VIEW. The two launch helpers start
 * external intents only when the URL begins with a given prefix.
 */
package com.app.zonadeportivaco.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.app.zonadeportivaco.utils.BlogUtils;
import com.appzonadeportivaco.R;

public class ActivityWebView extends AppCompatActivity {

    public static final int DEFAULT_MODE = 0;
    public String pageTitle;
    public String pageUrl;
    public WebView webView;
    public FrameLayout customViewContainer;
    public ProgressBar progressBar;
    public View failedView;
    public OnBackPressedDispatcher backDispatcher;

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        BlogUtils.applyTheme(this);
        setContentView(R.layout.activity_webview);

        getSharedPreferences("blog_setting", DEFAULT_MODE).edit();

        BlogUtils.applyStatusBarTheme(this);

        Intent intent = getIntent();
        pageTitle = intent.getStringExtra("title");
        pageUrl = intent.getStringExtra("url");
        webView = findViewById(R.id.webView);
        customViewContainer = findViewById(R.id.customViewContainer);
        progressBar = findViewById(R.id.progressBar);
        failedView = findViewById(R.id.lyt_failed);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(true);

        webView.setWebViewClient(new BlogWebViewClient(this, 2));
        webView.loadUrl(pageUrl);
        webView.setOnKeyListener(new WebViewKeyListener());

        webView.setWebChromeClient(new PlayerChromeClient(this, 1));

        Toolbar toolbar = findViewById(R.id.toolbar);
        BlogUtils.setupToolbar(this, toolbar, pageTitle, true);

        backDispatcher = getOnBackPressedDispatcher();
        // backDispatcher is kept so onOptionsItemSelected can route the home button through it.
        backDispatcher.addCallback(this, new BackPressedCallback(this, 9));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_webview, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The Up arrow runs the same back callback as the system back button.
            backDispatcher.onBackPressed();
        } else if (item.getItemId() == R.id.open_in_browser) {
            // Opens pageUrl in whichever app handles a VIEW intent for it.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(pageUrl));
            startActivity(intent);
        }
        // Both items still fall through to the superclass, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts an intent with given action only when url starts with prefix. A null or
     * non-matching url does nothing.
     */
    public final void launchIntentIfPrefixed(String prefix, String action, String url) {
        if (url != null && url.startsWith(prefix)) {
            // For example, with prefix "tel:", the url "tel:123" starts an intent while an
            // "https:" url is ignored.
            startActivity(new Intent(action, Uri.parse(url)));
        }
    }

    /**
     * Limits the VIEW intent to packageName and starts it only if that package resolves an
     * activity, so an absent app is skipped. url must start with prefix. Exceptions are printed, not
     * rethrown.
     * Returns whether the app was started.
     */
    public final boolean launchPackageIntent(String url, String prefix, String packageName) {
        PackageManager pm = getPackageManager();
        if (url != null && url.startsWith(prefix)) {
            Intent appIntent = new Intent("android.intent.action.VIEW");
            try {
                appIntent.setPackage(packageName);
                appIntent.setData(Uri.parse(url));
                // resolveActivity returns null when nothing in that package handles the data, so
                // startActivity is never reached for an absent app.
                if (appIntent.resolveActivity(pm) != null) {
                    startActivity(appIntent);
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Also reached when the prefix does not match or an exception was caught.
        return false;
    }
}
