package com.app.zonadeportivaco.activities;

import android.app.Activity;
import android.view.View;

import androidx.activity.OnBackPressedCallback;

/**
 * Back handling registered by each screen with itself as owner. Kind 10 (MainActivity) toggles the
 * exit dialog instead of leaving; kinds 4 (ActivityNotificationDetail), 5 (ActivityPlayerVideo),
 * 8 (ActivitySettings) and 9 (ActivityWebView) close the screen. Web page history is handled
 * before this by WebViewKeyListener.
 */
public final class BackPressedCallback extends OnBackPressedCallback {
    public final int kind;
    public final Object owner;

    public BackPressedCallback(Object owner, int kind) {
        // Enabled from registration, so Back always reaches handleOnBackPressed while the owner is
        // alive.
        super(true);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void handleOnBackPressed() {
        // Every kind but 10 closes its owner, so a new kind only needs a case if it must do
        // something else.
        switch (this.kind) {
            case 10: {
                // A dialog still showing (or fading out) is hidden; otherwise it is shown.
                MainActivity mainActivity = (MainActivity) this.owner;
                // The dialog stays VISIBLE during its fade-out, because HideViewOnAnimationEnd
                // sets GONE only at the end.
                if (mainActivity.exitDialogLayout.getVisibility() == View.VISIBLE) {
                    mainActivity.hideExitDialog();
                } else {
                    mainActivity.showExitDialog();
                }
                return;
            }
            default:
                ((Activity) this.owner).finish();
                return;
        }
    }
}
