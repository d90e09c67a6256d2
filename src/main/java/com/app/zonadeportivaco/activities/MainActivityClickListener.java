package com.app.zonadeportivaco.activities;

import android.view.View;

/**
 * Set on the exit dialog body so a tap inside it is consumed and does not reach the dimmed
 * background behind, which would close the dialog.
 */
public final class MainActivityClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
