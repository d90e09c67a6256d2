/* Stand-in for InMobi SDK internals (not served): called members only, empty bodies. */
package com.inmobi.media;

import android.view.View;

/** A clickable ad view part. */
public class C2 {
    public static void a(C2 target, View view) {
    }
}
