/* Stand-in for a zenvovel ad SDK class the tree lacks (named only by a dead merged branch): called members only, empty bodies. */
package com.zenvovel.ads.fullscreen.activity;

import android.view.View;

/** A fullscreen ad screen; its close click does nothing. */
public class FullscreenAdActivity {
    public static void onCloseClick(FullscreenAdActivity screen, View view) {
    }
}
