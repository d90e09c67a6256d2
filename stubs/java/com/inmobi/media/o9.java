/* Stand-in for InMobi SDK internals (not served): called members only, empty bodies. */
package com.inmobi.media;

import android.view.View;

/** A clickable ad view part. */
public class o9 {
    public static void a(o9 target, View view) {
    }
}
