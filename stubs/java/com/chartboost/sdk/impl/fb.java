/* Stand-in for Chartboost SDK internals (not served): called members only, empty bodies. */
package com.chartboost.sdk.impl;

import android.graphics.Rect;
import android.view.View;

/** A view's visibility tracking state: view, root, minimum area and time, depth, callback. */
public class fb {
    public View a;
    public View b;
    public int c;
    public long d;
    public int f;
    public Callback g;
    public boolean l;
    public Long m;
    public Rect n = new Rect();

    /** Told once the view was visible long enough. */
    public interface Callback {
        void a();
    }
}
