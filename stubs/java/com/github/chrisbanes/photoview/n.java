/* Stand-in for PhotoView's attacher (com.github.chrisbanes.photoview, not served): called members only, empty bodies. */
package com.github.chrisbanes.photoview;

import android.graphics.Matrix;

/** Zoom state of an image view: d() is the current scale, e the largest, m the zoom matrix. */
public class n {
    public float e;
    public final Matrix m = new Matrix();

    public float d() {
        return 1.0f;
    }

    /** Applies m to the view after a change; it draws nothing. */
    public void a() {
    }
}
