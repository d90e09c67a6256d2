/* Stand-in for Chartboost SDK internals (not served): called members only, empty bodies. */
package com.chartboost.sdk.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner ad view; only its size is read. */
public class d extends FrameLayout implements a {
    public d(Context context) {
        super(context);
    }

    public int getBannerWidth() {
        return 0;
    }

    public int getBannerHeight() {
        return 0;
    }
}
