/*
 * Dialog dismiss handler with a mode-selected target. Mode 0 clears BlogUtils.bottomSheetDialog,
 * and any other mode passes the target and dialog to f.b.
 */
package com.app.zonadeportivaco.utils;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int mode;
    public final Object target;

    public DismissListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.mode) {
            case 0:
                ((BlogUtils) this.target).bottomSheetDialog = null;
                return;
            default:
                com.vungle.ads.internal.presenter.f.b((com.vungle.ads.internal.presenter.f) this.target, dialogInterface);
                return;
        }
    }
}
