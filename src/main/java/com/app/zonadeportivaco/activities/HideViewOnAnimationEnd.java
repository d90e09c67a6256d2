package com.app.zonadeportivaco.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * End of the exit dialog's fade-out: kind 0 removes the dialog, kind 1 the dimmed background, so
 * neither keeps taking touches once invisible.
 */
public final class HideViewOnAnimationEnd extends AnimatorListenerAdapter {
    public final int kind;
    public final MainActivity mainActivity;

    public HideViewOnAnimationEnd(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (this.kind) {
            case 0:
                // GONE is set only here, so Back still treats a fading dialog as shown.
                mainActivity.exitDialogLayout.setVisibility(View.GONE);
                return;
            default:
                // Without GONE, the transparent background would keep catching taps and hiding the
                // dialog.
                mainActivity.dimBackground.setVisibility(View.GONE);
                return;
        }
    }
}
