/* Stand-in for Unity Ads SDK internals (not served): called members only, empty bodies. */
package com.unity3d.ads.adplayer;

import android.view.MotionEvent;
import android.view.View;

/** The ad player's WebView container; its touch handler consumes nothing. */
public class AndroidWebViewContainer {
    public static boolean a(AndroidWebViewContainer container, View view, MotionEvent event) {
        return false;
    }
}
