/* Stand-in for Vungle SDK internals (not served): called members only, empty bodies. */
package com.vungle.ads.internal.ui.view;

import android.view.MotionEvent;
import android.view.View;

/** An ad view; its touch handler consumes nothing. */
public class b {
    public static boolean a(b target, View view, MotionEvent event) {
        return false;
    }
}
