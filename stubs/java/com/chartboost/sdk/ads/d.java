/* Stand-in for Chartboost SDK internals (not served): called members only, empty bodies. */
package com.chartboost.sdk.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner ad view: its size, location, mediation info and callback; it shows nothing. */
public class d extends FrameLayout implements a {
    public com.chartboost.sdk.callbacks.a c;

    public d(Context context) {
        super(context);
    }

    @Override
    public String getLocation() {
        return "";
    }

    @Override
    public com.chartboost.sdk.c getMediation() {
        return null;
    }

    @Override
    public void show() {
    }

    public int getBannerWidth() {
        return 0;
    }

    public int getBannerHeight() {
        return 0;
    }
}
