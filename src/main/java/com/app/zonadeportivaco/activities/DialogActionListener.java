/*
 * Dialog click handler chosen by kind. Kinds 0 and 1 finish the font-size dialog: they map the
 * label in selectedFontSize to a preference index and a web view text size, save and apply both,
 * then dismiss. Kind 2 closes the video player activity reached through its callback. Kind 3
 * empties the cache directory and refreshes the shown size, and other kinds pass the click on
 * unchanged.
 */
package com.app.zonadeportivaco.activities;

import android.content.DialogInterface;
import android.webkit.WebSettings;
import android.widget.Toast;

import com.appzonadeportivaco.R;

/**
 * Kind picks the target: 0 ActivityChannelDetail, 1 ActivityNotificationDetail, 2
 * androidx.webkit.internal.LoadCallback, 3 ActivitySettings, and any other value vungle f.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object target;

    public DialogActionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                {
                    ActivityChannelDetail detail = (ActivityChannelDetail) target;
                    WebSettings settings = detail.webView.getSettings();
                    // Labels are compared with the current resource strings, so selectedFontSize
                    // must hold one of them, as RetryClickListener or OptionClickListener stored
                    // it. The mapping is xsmall 0 and 12, small 1 and 14, medium 2 and 16, large 3
                    // and 18, xlarge 4 and 20. For example, choosing the large label saves 3 and
                    // sets a default size of 18.
                    if (detail.selectedFontSize.equals(detail.getResources().getString(R.string.font_size_xsmall))) {
                        detail.settingsPrefs.updateFontSize(0);
                        settings.setDefaultFontSize(12);
                    } else if (detail.selectedFontSize.equals(detail.getResources().getString(R.string.font_size_small))) {
                        detail.settingsPrefs.updateFontSize(1);
                        settings.setDefaultFontSize(14);
                    } else if (detail.selectedFontSize.equals(detail.getResources().getString(R.string.font_size_medium))) {
                        detail.settingsPrefs.updateFontSize(2);
                        settings.setDefaultFontSize(16);
                    } else if (detail.selectedFontSize.equals(detail.getResources().getString(R.string.font_size_large))) {
                        detail.settingsPrefs.updateFontSize(3);
                        settings.setDefaultFontSize(18);
                    } else if (detail.selectedFontSize.equals(detail.getResources().getString(R.string.font_size_xlarge))) {
                        detail.settingsPrefs.updateFontSize(4);
                        settings.setDefaultFontSize(20);
                    } else {
                        detail.settingsPrefs.updateFontSize(2);
                        settings.setDefaultFontSize(16);
                    }
                    // The dialog is dismissed only after the preference is written and the size is
                    // applied.
                    dialogInterface.dismiss();
                    return;
                }
            case 1:
                {
                    // Same mapping as kind 0, but applied to the notification screen's description
                    // web view and saved through its blogPrefs.
                    ActivityNotificationDetail detail = (ActivityNotificationDetail) target;
                    WebSettings settings = detail.descriptionView.getSettings();
                    if (detail.selectedFontSize.equals(detail.getResources().getString(R.string.font_size_xsmall))) {
                        detail.blogPrefs.updateFontSize(0);
                        settings.setDefaultFontSize(12);
                    } else if (detail.selectedFontSize.equals(detail.getResources().getString(R.string.font_size_small))) {
                        detail.blogPrefs.updateFontSize(1);
                        settings.setDefaultFontSize(14);
                    } else if (detail.selectedFontSize.equals(detail.getResources().getString(R.string.font_size_medium))) {
                        detail.blogPrefs.updateFontSize(2);
                        settings.setDefaultFontSize(16);
                    } else if (detail.selectedFontSize.equals(detail.getResources().getString(R.string.font_size_large))) {
                        detail.blogPrefs.updateFontSize(3);
                        settings.setDefaultFontSize(18);
                    } else if (detail.selectedFontSize.equals(detail.getResources().getString(R.string.font_size_xlarge))) {
                        detail.blogPrefs.updateFontSize(4);
                        settings.setDefaultFontSize(20);
                    } else {
                        detail.blogPrefs.updateFontSize(2);
                        settings.setDefaultFontSize(16);
                    }
                    dialogInterface.dismiss();
                    return;
                }
            case 2:
                ((ActivityPlayerVideo) ((androidx.webkit.internal.LoadCallback) target).getTarget()).finish();
                return;
            case 3:
                {
                    ActivitySettings settings = (ActivitySettings) target;
                    Toast.makeText(settings, settings.getString(R.string.msg_clearing_cache), Toast.LENGTH_SHORT).show();
                    // Deletion errors are printed and swallowed, so the size refresh and the
                    // second toast still run even when only part of the cache was removed.
                    try {
                        ActivitySettings.deleteRecursively(settings.getCacheDir());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    settings.updateCacheSize();
                    Toast.makeText(settings, settings.getString(R.string.msg_cache_cleared), Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                // Other kinds hand the dialog and button index on unchanged.
                com.vungle.ads.internal.presenter.f.a((com.vungle.ads.internal.presenter.f) target, dialogInterface, which);
                return;
        }
    }
}
