/*
 * Runs the deferred end of a TrackSelectionDialog button press. Mode 0 reports a positive-button
 * click to the dialog's click listener and then dismisses the dialog. Any other mode only
 * dismisses it.
 */
package com.app.zonadeportivaco.utils;

import android.content.DialogInterface;

import com.app.zonadeportivaco.listener.CompleteListener;

public final class DelayedCompleteListener implements CompleteListener {
    public final int mode;
    public final TrackSelectionDialog owner;

    public DelayedCompleteListener(TrackSelectionDialog owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onComplete() {
        switch (this.mode) {
            case 0:
                TrackSelectionDialog dialog = this.owner;
                // Reports a positive-button click before dismissing, so the listener sees the
                // dialog while it is still showing.
                dialog.onClickListener.onClick(dialog.getDialog(), DialogInterface.BUTTON_POSITIVE);
                dialog.dismiss();
                return;
            default:
                // Every non-zero mode takes this path, so the click listener is never told about
                // the button.
                this.owner.dismiss();
                return;
        }
    }
}
