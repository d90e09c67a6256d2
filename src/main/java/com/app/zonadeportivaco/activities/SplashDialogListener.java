/*
 * Handles button presses in the splash screen's dialogs, picked by the id given at construction:
 * id 0 closes the whole task stack of this affinity, and any other id closes only the splash
 * activity.
 */
package com.app.zonadeportivaco.activities;

import android.content.DialogInterface;

public final class SplashDialogListener implements DialogInterface.OnClickListener {
    public final int id;
    public final ActivitySplash splash;

    public SplashDialogListener(ActivitySplash splash, int id) {
        this.id = id;
        this.splash = splash;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (id) {
            case 0: {
                // The dialog is dismissed first, then finishAffinity closes this activity and the
                // activities below it that share its affinity.
                dialogInterface.dismiss();
                splash.finishAffinity();
                return;
            }
            // Any id other than 0 closes only the splash activity.
            default: {
                splash.finish();
                return;
            }
        }
    }
}
