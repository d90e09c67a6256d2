package com.zenvovel.ads.html

import android.app.Activity
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Looper
import com.zenvovel.ads.AdEvent
import com.zenvovel.ads.html.mraid.MraidOrientation
import com.zenvovel.ads.html.mraid.MraidState
import com.zenvovel.ads.html.mraid.MraidWebView
import com.zenvovel.ads.html.mraid.PlacementType
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MraidWebViewTest {

    /**
     * A real activity, since forced orientations are applied to it.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun view(placement: PlacementType) = MraidWebView(activity, placement)

    private fun MraidWebView.command(uri: String) = handleUrl(Uri.parse(uri))

    private val MraidWebView.lastScript get() = shadowOf(this).lastEvaluatedJavascript

    @Test
    fun stateAndCommandsReachTheBridge() {
        val view = view(PlacementType.INLINE)
        view.notifyState(MraidState.EXPANDED)
        // State names reach the bridge in lower case.
        assertEquals("mraidbridge.setState(\"expanded\")", view.lastScript)

        val events = mutableListOf<AdEvent>()
        view.listener = object : HtmlWebView.Listener {
            override fun onLoaded(view: HtmlWebView) {}
            override fun onAdEvent(view: HtmlWebView, event: AdEvent) {
                events += event
            }
        }
        view.command("mraid://close")
        assertEquals(listOf(AdEvent.CLOSE), events)
        // Every command is answered as complete, known or not.
        assertEquals("window.mraidbridge.nativeCallComplete(\"close\")", view.lastScript)
        view.command("mraid://unknown")
        assertEquals("window.mraidbridge.nativeCallComplete(\"unknown\")", view.lastScript)

        view.destroy()
        view.notifyState(MraidState.DEFAULT)
        // Once destroyed, any state is reported as hidden.
        assertEquals("mraidbridge.setState(\"hidden\")", view.lastScript)
    }

    @Test
    fun destroyLeavesNoMetricsObserverRunning() {
        val view = view(PlacementType.INLINE)
        view.notifyState(MraidState.DEFAULT)
        view.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // Read by reflection, so renaming the private field breaks this.
        val observer = MraidWebView::class.java.getDeclaredField("updateJob")
            .apply { isAccessible = true }
            .get(view) as Job
        assertFalse(observer.isActive)
    }

    @Test
    fun onlyInterstitialsLockTheForcedOrientation() {
        // The activity's orientation before any command, to compare against.
        val unlocked = activity.requestedOrientation
        // Inline placements ignore orientation properties entirely.
        view(PlacementType.INLINE).command("mraid://setOrientationProperties?allowOrientationChange=false&forceOrientation=landscape")
        assertEquals(unlocked, activity.requestedOrientation)

        val interstitial = view(PlacementType.INTERSTITIAL)
        interstitial.command("mraid://setOrientationProperties?allowOrientationChange=true&forceOrientation=none")
        // "none" leaves the current orientation alone.
        assertEquals(unlocked, activity.requestedOrientation)
        interstitial.command("mraid://setOrientationProperties?allowOrientationChange=false&forceOrientation=landscape")
        // The sensor variant allows either landscape direction.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.requestedOrientation)
        interstitial.command("mraid://setOrientationProperties?allowOrientationChange=true&forceOrientation=portrait")
        // A forced orientation locks even when allowOrientationChange is true.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.requestedOrientation)
        // An unknown orientation is an error: the lock stays.
        interstitial.command("mraid://setOrientationProperties?allowOrientationChange=true&forceOrientation=sideways")
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.requestedOrientation)
        // Labels are matched case-sensitively; an unmatched label throws.
        assertThrows(NoSuchElementException::class.java) { MraidOrientation.fromLabel("Landscape") }
    }

}
