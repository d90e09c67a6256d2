package com.app.zonadeportivaco.activities;

import android.view.View;

import com.app.zonadeportivaco.utils.BlogUtils;
import com.appzonadeportivaco.R;

/**
 * Buttons of the exit dialog: kind 0 shares the app, 1 closes the main screen, 2 (the dimmed
 * background) and 3 (cancel) hide the dialog again.
 */
public final class MainActivityMenuClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity mainActivity;

    public MainActivityMenuClickListener(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The app name is the text shared.
                BlogUtils.shareText(mainActivity, mainActivity.getString(R.string.app_name));
                return;
            case 1:
                // Closes the main screen itself.
                mainActivity.finish();
                return;
            default:
                // Kinds 2, 3 and any other kind hide the dialog.
                mainActivity.hideExitDialog();
                return;
        }
    }
}
