package com.app.zonadeportivaco.utils;

import android.view.View;

/** Blocks long-click on a view. */
public final class LongClickBlocker implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View v) {
        // Returning true marks the long click as handled, so no default long-click behaviour
        // follows.
        return true;
    }
}
