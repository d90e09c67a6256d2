/* Stand-in for the com.syvarel.ads library (not served by any registry): keeps what it is given, shows and sends nothing. */
package com.syvarel.ads.nativead;

import android.app.Activity;

/**
 * Native ad view helper. The app only constructs it (and drops it); it holds no view.
 */
public class NativeAdView {
    public final Activity activity;

    public NativeAdView(Activity activity) {
        this.activity = activity;
    }
}
