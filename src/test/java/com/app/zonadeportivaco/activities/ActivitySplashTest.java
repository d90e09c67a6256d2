package com.app.zonadeportivaco.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.app.zonadeportivaco.AppStart;
import com.app.zonadeportivaco.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivitySplashTest {

    @Before
    public void noConfigServer() {
        // Nothing listens on port 1: the config request fails at once and the splash goes on.
        StandIn.down();
    }

    @Test
    public void splashReachesMainWithItsThreeTabs() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.appzonadeportivaco");
        // Up to two seconds for each activity, so the splash can move on to main.
        Activity activity = AppStart.follow(launcher, 2);

        assertTrue(activity instanceof MainActivity);
        MainActivity main = (MainActivity) activity;
        // Three pages and three bottom menu items, one for each tab.
        assertEquals(3, main.viewPager.getAdapter().getCount());
        assertEquals(3, main.bottomNavigation.getMenu().size());
    }

    @Test
    public void anInstalledCaptureAppBlocksTheSplash() throws Exception {
        // A package record with only its name, installed in Robolectric's package manager.
        PackageInfo sniffer = new PackageInfo();
        sniffer.packageName = "com.guoshi.httpcanary";
        sniffer.applicationInfo = new ApplicationInfo();
        sniffer.applicationInfo.packageName = sniffer.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(sniffer);

        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        AppStart.run(2);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(splash.accessDenied);
        assertTrue(dialog.isShowing());
        // Blocked: the splash started no activity.
        assertNull(AppStart.nextOwnActivity(splash));
    }

    @Test
    public void aLabelFeedFailureWithoutAMessageStillReachesMain() throws Exception {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        AppStart.run(2);
        // Drops what the normal splash started, so the check below sees only what the failure
        // starts.
        shadowOf(splash).clearNextStartedActivities();

        // A dropped connection fails with no message; on a device Log.e throws for a null one.
        new SplashCallback(splash, 1).onFailure(null, new IOException());

        // The failure is logged under the onFailure tag, and never with a null message.
        assertFalse(ShadowLog.getLogsForTag("onFailure").isEmpty());
        ShadowLog.getLogsForTag("onFailure").forEach(log -> assertNotNull(log.msg));
        // Even then the splash moves on to main.
        assertEquals(MainActivity.class.getName(), AppStart.nextOwnActivity(splash).getComponent().getClassName());
    }
}
