package com.app.zonadeportivaco.activities;

import android.content.DialogInterface;

/**
 * Cancel button of the player's cast dialogs (kind 1): only closes the dialog.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public CancelClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // dismiss rather than cancel, so the dialog's cancel listener is not run.
        dialogInterface.dismiss();
    }
}
