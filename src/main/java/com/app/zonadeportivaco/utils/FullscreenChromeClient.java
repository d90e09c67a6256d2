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

    public FullscreenChromeClient(WebView webView, BannerAdView bannerAdView, FrameLayout frameLayout, AppCompatActivity kVar) {
        this.webView = webView;
        this.adView = bannerAdView;
        this.contentLayout = frameLayout;
        this.activity = kVar;
    }

    @Override
    public final void onHideCustomView() {
        super.onHideCustomView();
        this.webView.setVisibility(0);
        this.adView.setVisibility(0);
        this.contentLayout.setVisibility(8);
        // The video view leaves the layout, so the next fullscreen shows only its own.
        this.contentLayout.removeAllViews();
        BlogUtils.applyLightBars(this.activity);
    }

    /**
     * Fullscreen web content goes into contentLayout. The web view turns INVISIBLE (4) so it keeps
     * its layout space, and the ad turns GONE (8).
     */
    @Override
    public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        super.onShowCustomView(view, customViewCallback);
        this.webView.setVisibility(4);
        this.adView.setVisibility(8);
        this.contentLayout.setVisibility(0);
        this.contentLayout.addView(view);
        BlogUtils.applyDarkBars(this.activity);
    }
}
