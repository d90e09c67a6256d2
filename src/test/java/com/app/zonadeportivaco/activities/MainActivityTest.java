package com.app.zonadeportivaco.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.app.zonadeportivaco.AppStart;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Each test builds MainActivity itself. The URLs set in noServers make its home-list requests fail
 * rather than reach a server.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static {
        // As in AppStart: Retrofit hands replies to the main thread only on Android's VM name.
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Before
    public void noServers() {
        // Nothing listens on port 1: the home list's requests fail at once.
        System.setProperty("blogger.url", "http://127.0.0.1:1/");
        System.setProperty("feeds.url", "http://127.0.0.1:1/");
    }

    @Test
    public void backShowsTheExitDialogAndExitFinishes() throws Exception {
        // setup() takes the activity through create, start and resume before the back press.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(View.VISIBLE, main.exitDialogLayout.getVisibility());
        assertEquals(View.VISIBLE, main.dimBackground.getVisibility());

        main.cancelButton.performClick();
        // The dialog is not hidden at the moment of the click; it reads GONE only after one
        // AppStart.run step.
        AppStart.run(1);
        assertEquals(View.GONE, main.exitDialogLayout.getVisibility());

        // A second back press shows the dialog again, so exitButton is clicked on a visible
        // dialog.
        main.getOnBackPressedDispatcher().onBackPressed();
        main.exitButton.performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void launchExtrasOpenTheNotificationDetailAndTheCategoriesTab() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("unique_id", "n1").putExtra("post_id", "4711")
                .putExtra("category_position", "category_position");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        // Index 1 is the tab the launch extras move the pager to.
        assertEquals(1, main.viewPager.getCurrentItem());

        // MainActivity starts the detail screen from its launch extras; the test only follows that
        // start.
        Activity shown = AppStart.follow(AppStart.nextOwnActivity(main), 1);

        assertTrue(shown instanceof ActivityNotificationDetail);
        assertEquals("4711", shown.getIntent().getStringExtra("post_id"));
    }

    @Test
    public void anImmediateUpdateIsStartedAndItsResultsShowSnackbars() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No Play Store here (the real manager fails with -9): Play Core's fake offers an update.
        FakeAppUpdateManager updates = new FakeAppUpdateManager(main);
        // The fake manager offers version code 28.
        updates.setUpdateAvailable(28);
        main.appUpdateManager = updates;
        main.checkForAppUpdate();
        AppStart.run(1);
        assertTrue(updates.isImmediateFlowVisible());

        main.onActivityResult(124, Activity.RESULT_CANCELED, null);
        AppStart.run(1);
        assertTrue(AppStart.screenText(main.coordinatorLayout).contains("Actualización cancelada"));
        // Result code 1 is Play Core's in-app update failure code. It differs from RESULT_CANCELED
        // (0), so it must show the other message.
        main.onActivityResult(124, 1, null);
        AppStart.run(1);
        assertTrue(AppStart.screenText(main.coordinatorLayout).contains("No se pudo actualizar la app"));
    }
}
