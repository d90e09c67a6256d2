/*
 * Settings screen that shows theme, landscape and notification switches, the app version and the
 * current cache size, and hands each tap to a listener object. onCreate applies the theme,
 * inflates the layout and styles the toolbar by the dark-theme preference. It then loads saved
 * values into the switches before attaching the listeners, which are SettingsClickListener,
 * SwitchChangeListener or RowClickListener objects, each built with its own int code.
 * deleteRecursively and calculateSize walk a file tree depth-first, and updateCacheSize uses
 * calculateSize to fill cacheSizeText. onResume re-reads the notification state and the navigation
 * bar color, since both can change while the screen is away.
 */
package com.app.zonadeportivaco.activities;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.app.zonadeportivaco.database.prefs.AppPreferences;
import com.app.zonadeportivaco.utils.BlogUtils;
import com.appzonadeportivaco.R;

import java.io.File;

public class ActivitySettings extends AppCompatActivity {
    public AppPreferences prefs;

    public SwitchCompat themeSwitch;
    public SwitchCompat landscapeSwitch;
    public SwitchCompat notificationSwitch;
    public TextView cacheSizeText;
    public TextView aboutVersionText;

    /**
     * Deletes children before their parent, since File.delete fails on a non-empty directory. It
     * stops at the first child that fails and returns false, leaving the rest in place; null
     * returns false. If list() returns null the loop is skipped but the directory delete is still
     * tried.
     */
    public static boolean deleteRecursively(File file) {
        if (file != null && file.isDirectory()) {
            String[] children = file.list();
            if (children != null) {
                for (String child : children) {
                    if (!deleteRecursively(new File(file, child))) return false;
                }
            }
        }
        return file != null && file.delete();
    }

    /**
     * Sums file lengths over the tree; a directory adds only its children's sizes, so a directory
     * holding files of 100 and 250 bytes yields 350. Null, or a directory whose listFiles()
     * returns null, contributes 0.
     */
    public static long calculateSize(File dir) {
        long size = 0;
        if (dir != null) {
            if (dir.isDirectory()) {
                File[] files = dir.listFiles();
                if (files != null) {
                    for (File file : files) size += calculateSize(file);
                }
            } else {
                size = dir.length();
            }
        }
        return size;
    }

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        BlogUtils.applyTheme(this);
        // ActivitySplash builds its themePrefs with the same argument 1.
        prefs = new AppPreferences(this, 1);
        setContentView(R.layout.activity_settings);

        Toolbar toolbar = findViewById(R.id.setting_toolbar);
        BlogUtils.setupToolbar(this, toolbar, getString(R.string.txt_title_settings), true);

        // Light theme only sets the popup overlay; dark theme also paints the toolbar and switches
        // its context to the dark overlay.
        if (!prefs.isDarkTheme()) {
            toolbar.setPopupTheme(R.style.ThemeOverlay_AppCompat);
        } else {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_dark_toolbar));
            toolbar.getContext().setTheme(R.style.ThemeOverlay_AppCompat_Dark);
        }
        toolbar.setNavigationOnClickListener(new SettingsClickListener(this, 5));

        themeSwitch = findViewById(R.id.setting_switch_theme);
        landscapeSwitch = findViewById(R.id.setting_switch_landscape);
        notificationSwitch = findViewById(R.id.setting_switch_notification);
        cacheSizeText = findViewById(R.id.setting_txt_cache_size);
        aboutVersionText = findViewById(R.id.setting_txt_about_version);

        themeSwitch.setChecked(prefs.isDarkTheme());
        // Landscape counts as on when the key was never saved.
        landscapeSwitch.setChecked(prefs.sharedPreferences.getBoolean("landscape", true));
        // Mirrors the system notification permission rather than a stored value, which is why
        // onResume sets it again.
        notificationSwitch.setChecked(NotificationManagerCompat.from(this).areNotificationsEnabled());

        // Shown as the version when getPackageInfo throws NameNotFoundException.
        String versionName = "1.0";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        aboutVersionText.setText(getString(R.string.msg_about_version) + " " + versionName);
        updateCacheSize();

        // Listeners are attached after the initial setChecked calls, so loading saved state fires
        // no change callbacks.
        themeSwitch.setOnCheckedChangeListener(new SwitchChangeListener(this, 0));
        landscapeSwitch.setOnCheckedChangeListener(new SwitchChangeListener(this, 1));
        // A click listener rather than a checked-change listener, so the setChecked in onResume
        // never triggers it.
        notificationSwitch.setOnClickListener(new SettingsClickListener(this, 0));

        ((LinearLayout) findViewById(R.id.setting_lyt_clear_cache)).setOnClickListener(new SettingsClickListener(this, 1));
        ((LinearLayout) findViewById(R.id.setting_lyt_contact)).setOnClickListener(new SettingsClickListener(this, 2));
        ((LinearLayout) findViewById(R.id.setting_lyt_privacy)).setOnClickListener(new SettingsClickListener(this, 3));
        ((LinearLayout) findViewById(R.id.setting_lyt_share)).setOnClickListener(new SettingsClickListener(this, 4));
        ((LinearLayout) findViewById(R.id.setting_lyt_about)).setOnClickListener(new RowClickListener(1, this, versionName));

        // Back presses go to a callback with code 8, tied to this activity's lifecycle.
        getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(this, 8));
        View appBar = findViewById(R.id.setting_app_bar);
        ViewCallbacks insetsListener = new ViewCallbacks(12);
        ViewCompat.setOnApplyWindowInsetsListener(appBar, insetsListener);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (notificationSwitch != null) {
            notificationSwitch.setChecked(NotificationManagerCompat.from(this).areNotificationsEnabled());
        }
        // Runs on every resume, so the navigation bar matches the theme preference as it stands
        // now.
        if (prefs.isDarkTheme()) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.color_dark_background));
        } else {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.color_light_background));
        }
    }

    /**
     * Adds the cache directory's own length() to calculateSize of each child. For example, a
     * directory length of 4096 plus children totalling 1,000,000 bytes gives 1,004,096, which
     * formatFileSize renders as a short locale-aware size. Any exception, including a null from
     * listFiles() reaching the loop, leaves the text empty.
     */
    public final void updateCacheSize() {
        try {
            long total = getCacheDir().length();
            for (File child : getCacheDir().listFiles()) {
                total += calculateSize(child);
            }
            String sizeStr = Formatter.formatFileSize(this, total);
            cacheSizeText.setText(getString(R.string.sub_setting_clear_cache_start)
                    + " " + sizeStr + " "
                    + getString(R.string.sub_setting_clear_cache_end));
        } catch (Exception ignored) {
            cacheSizeText.setText("");
        }
    }
}
