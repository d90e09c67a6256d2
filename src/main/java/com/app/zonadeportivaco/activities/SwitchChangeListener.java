package com.app.zonadeportivaco.activities;

import android.widget.CompoundButton;

/**
 * Settings switches. Kind 0 stores the dark theme choice and rebuilds the screen in that theme
 * (MainActivity rebuilds itself on resume); kind 1 stores whether the player starts in landscape.
 * Both keys live in the "blog_setting" preferences.
 */
public final class SwitchChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final ActivitySettings settings;

    public SwitchChangeListener(ActivitySettings settings, int kind) {
        this.kind = kind;
        this.settings = settings;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.kind) {
            case 0:
                // apply() writes to disk in the background, but the in-memory value is already
                // updated when recreate reads it.
                settings.prefs.editor.putBoolean("theme", isChecked).apply();
                // recreate rebuilds only this screen.
                settings.recreate();
                return;
            default:
                // Nothing is rebuilt; only the stored value changes.
                settings.prefs.editor.putBoolean("landscape", isChecked).apply();
                return;
        }
    }
}
