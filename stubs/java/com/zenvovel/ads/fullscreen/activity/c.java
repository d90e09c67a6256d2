/* Stand-in for zenvovel ad SDK internals (package not compiled yet): called members only, empty bodies. */
package com.zenvovel.ads.fullscreen.activity;

import android.view.View;

/** A fullscreen ad screen; its close click does nothing. */
public class c {
    public static void g(c screen, View view) {
    }
}
