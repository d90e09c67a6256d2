package com.app.zonadeportivaco.utils;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.syvarel.ads.ui.BannerAdView;

public final class FullscreenChromeClient extends WebChromeClient {
    public final WebView webView;
    public final BannerAdView adView;
    public final FrameLayout contentLayout;
    public final AppCompatActivity activity;

    public FullscreenChromeClient(WebView webView, BannerAdView adView, FrameLayout contentLayout, AppCompatActivity activity) {
        this.webView = webView;
        this.adView = adView;
        this.contentLayout = contentLayout;
        this.activity = activity;
    }

    @Override
    public final void onHideCustomView() {
        super.onHideCustomView();
        this.webView.setVisibility(View.VISIBLE);
        this.adView.setVisibility(View.VISIBLE);
        this.contentLayout.setVisibility(View.GONE);
        // The video view leaves the layout, so the next fullscreen shows only its own.
        this.contentLayout.removeAllViews();
        BlogUtils.applyLightBars(this.activity);
    }

    /**
     * Fullscreen web content goes into contentLayout. The web view turns INVISIBLE so it keeps
     * its layout space, and the ad turns GONE.
     */
    @Override
    public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        super.onShowCustomView(view, customViewCallback);
        this.webView.setVisibility(View.INVISIBLE);
        this.adView.setVisibility(View.GONE);
        this.contentLayout.setVisibility(View.VISIBLE);
        this.contentLayout.addView(view);
        BlogUtils.applyDarkBars(this.activity);
    }
}
