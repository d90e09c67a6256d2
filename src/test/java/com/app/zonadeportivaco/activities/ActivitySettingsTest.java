package com.app.zonadeportivaco.activities;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.app.zonadeportivaco.AppStart;
import com.appzonadeportivaco.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivitySettingsTest {

    static {
        // As in AppStart: Retrofit hands replies to the main thread only on Android's VM name.
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Before
    public void noServers() {
        // Nothing listens on port 1: the home list's requests fail at once.
        System.setProperty("blogger.url", "http://127.0.0.1:1/");
        // The drive URL is left as it is; only the home list's sources are cut off.
        System.setProperty("feeds.url", "http://127.0.0.1:1/");
    }

    @Test
    public void theDarkThemeSwitchRecreatesMainOnReturn() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity before = main.get();
        shadowOf(before).clickMenuItem(R.id.action_settings);
        Intent settingsIntent = AppStart.nextOwnActivity(before);
        // Main is paused and stopped as when settings covers it, so the switch takes effect on the
        // return.
        main.pause().stop();

        ActivitySettings settings = Robolectric.buildActivity(ActivitySettings.class, settingsIntent).setup().get();
        settings.themeSwitch.performClick();
        // Brought back the way a return from settings brings it back.
        main.restart().start().resume();
        AppStart.run(1);

        // A different instance, so main was recreated rather than only resumed.
        assertNotSame(before, main.get());
        assertTrue(main.get().darkTheme);
    }

    @Test
    public void clearingTheCacheEmptiesItAfterTheConfirm() throws Exception {
        ActivitySettings settings = Robolectric.buildActivity(ActivitySettings.class).setup().get();
        // 5000 bytes in a subfolder, so clearing must remove folders and not only top-level files.
        File cached = new File(settings.getCacheDir(), "images/a.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[5000]);
        }
        // Read before clearing so the text can be compared afterwards.
        settings.updateCacheSize();
        String sizeBefore = settings.cacheSizeText.getText().toString();

        settings.findViewById(R.id.setting_lyt_clear_cache).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The looper runs so the clear and the new size show before the checks.
        AppStart.run(1);

        // An empty list: the cache folder stays but holds nothing.
        assertArrayEquals(new String[0], settings.getCacheDir().list());
        assertNotEquals(sizeBefore, settings.cacheSizeText.getText().toString());
    }
}
