/*
 * Task that makes one RelativeLayout visible; every kind, 0 to 2 and the default, does the same,
 * so kind has no effect on the result.
 */
package com.app.zonadeportivaco.activities;

import android.view.View;
import android.widget.RelativeLayout;

public final class ShowViewRunnable implements Runnable {

    public final int kind;
    public final RelativeLayout view;

    public ShowViewRunnable(RelativeLayout view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Setting VISIBLE on an already visible layout changes nothing, so running the
                // task twice leaves the same state.
                view.setVisibility(View.VISIBLE);
                return;
            case 1:
                view.setVisibility(View.VISIBLE);
                return;
            case 2:
                view.setVisibility(View.VISIBLE);
                return;
            default:
                view.setVisibility(View.VISIBLE);
                return;
        }
    }
}
