package com.app.zonadeportivaco.activities;

import android.content.DialogInterface;

public final class SplashDialogListener implements DialogInterface.OnClickListener {
    public final int id;
    public final ActivitySplash splash;

    public SplashDialogListener(ActivitySplash activitySplash, int id) {
        this.id = id;
        this.splash = activitySplash;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int id = this.id;
        ActivitySplash activitySplash = this.splash;
        switch (id) {
            // Id 0 dismisses the dialog and closes every activity in this task through
            // finishAffinity. Any other id finishes only the splash screen.
            case 0: {
                int mode = ActivitySplash.DEFAULT_MODE;
                activitySplash.getClass();
                dialogInterface.dismiss();
                activitySplash.finishAffinity();
                return;
            }
            default: {
                int mode = ActivitySplash.DEFAULT_MODE;
                activitySplash.finish();
                return;
            }
        }
    }
}
