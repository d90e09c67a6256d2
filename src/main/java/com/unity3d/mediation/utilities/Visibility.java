package com.unity3d.mediation.utilities;

/**
 * Visibility of a tracked view, as View.getVisibility reports it.
 */
public enum Visibility {
    VISIBLE,
    INVISIBLE,
    /**
     * GONE takes no layout space, while INVISIBLE still does but is not drawn.
     */
    GONE,
}
