package com.unity3d.mediation.utilities;

/**
 * A tracked view's position on screen, in pixels.
 */
public final class ScreenPosition {
    /**
     * These are screen pixels, not positions relative to the parent view.
     */
    public final int x;
    public final int y;

    public ScreenPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
