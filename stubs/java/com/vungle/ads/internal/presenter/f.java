/* Stand-in for Vungle SDK internals (not served): called members only, empty bodies. */
package com.vungle.ads.internal.presenter;

import android.content.DialogInterface;

/** A presenter's dialog handlers. */
public class f {
    public static void a(f presenter, DialogInterface dialog, int which) {
    }

    public static void b(f presenter, DialogInterface dialog) {
    }
}
