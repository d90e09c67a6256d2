/*
 * Click handler for TrackSelectionDialog buttons that defers the work through
 * BlogUtils.runDelayed, passing 250 as the delay argument. The modes are inverted on purpose: mode
 * 0 here schedules the dismiss-only action (mode 1), and any other mode schedules
 * notify-then-dismiss (mode 0).
 */
package com.app.zonadeportivaco.utils;

import android.view.View;

public final class DelayedOpenListener implements View.OnClickListener {
    public final int mode;
    public final TrackSelectionDialog owner;

    public DelayedOpenListener(TrackSelectionDialog owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        TrackSelectionDialog dialog = this.owner;
        switch (this.mode) {
            case 0:
                BlogUtils.runDelayed(new DelayedCompleteListener(dialog, 1), 250);
                return;
            default:
                BlogUtils.runDelayed(new DelayedCompleteListener(dialog, 0), 250);
                return;
        }
    }
}
