/*
 * Receives the dismissal of the track selection dialog and does nothing with it.
 */
package com.app.zonadeportivaco.activities;

import android.content.DialogInterface;

public final class PlayerDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
    }
}
