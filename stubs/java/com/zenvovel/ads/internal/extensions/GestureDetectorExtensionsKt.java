/* Stand-in for a zenvovel ad SDK class the tree lacks (named only by a dead merged branch): called members only, empty bodies. */
package com.zenvovel.ads.internal.extensions;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/** Touch helper that feeds a gesture detector; it consumes nothing. */
public class GestureDetectorExtensionsKt {
    public static boolean onTouch(GestureDetector detector, View view, MotionEvent event) {
        return false;
    }
}
