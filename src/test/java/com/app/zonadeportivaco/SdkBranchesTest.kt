package com.app.zonadeportivaco

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.datastore.core.SuspendLambdaAdapter
import androidx.webkit.internal.LoadCallback
import com.bytedance.sdk.component.gfp.px.gfp_2
import com.bytedance.sdk.component.gfp.px.hwt
import com.bytedance.sdk.component.gfp.px.yyx
import com.chartboost.sdk.impl.fb
import java.io.ByteArrayInputStream
import java.io.File
import java.io.RandomAccessFile
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** SDK branches of the shared lambda and callback classes: the visibility pass (SuspendLambdaAdapter kind 9) and the file download (LoadCallback.px). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class SdkBranchesTest {

    /** One pass over a 100x100 px view (50x50 dp at density 2) against a minimum area in dp. */
    private fun visibilityPassFires(minimumArea: Int): Boolean {
        // A bare activity whose only content is the view under test.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = View(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(view, 100, 100) })
        // Idled so the view is laid out at 100x100 px before the pass measures it.
        shadowOf(Looper.getMainLooper()).idle()
        var fired = false
        val state = fb().apply {
            a = view
            b = view
            c = minimumArea
            d = 0
            f = 5
            g = fb.Callback { fired = true }
        }
        val scope = CoroutineScope(Job())
        // Kind 9 picks the visibility pass. The scope is cancelled afterwards so nothing the pass
        // launched outlives this call.
        SuspendLambdaAdapter(null, state, null, 9).invoke(scope, Continuation<Any?>(EmptyCoroutineContext) {})
        scope.cancel()
        return fired
    }

    @Test
    fun visibleAreaIsMeasuredInDp() {
        // The view is 50x50 dp, an area of 2500: a minimum of 2500 passes and 2501 fails. Measured
        // in px the area would be 10000, and both would pass.
        assertTrue(visibilityPassFires(2500))
        assertFalse(visibilityPassFires(2501))
    }

    @Test
    fun bodyOfUnknownLengthIsWrittenWhole() {
        // 20000 bytes counting 0 to 255 over and over, so a dropped or repeated chunk changes the
        // file.
        val content = ByteArray(20000) { it.toByte() }
        val file = File.createTempFile("download", ".bin").apply { deleteOnExit() }
        val downloader = com.bykv.vk.openvk.px.px.gfp.px.px.a().apply {
            i = RandomAccessFile(file, "rw")
            c_3 = file
            j = com.bykv.vk.openvk.px.px.gfp.px.px.a.State()
        }
        // A body of unknown length, as the test's name says. The file must still end up with all
        // 20000 bytes.
        val body = object : yyx() {
            override fun px() = -1L
            override fun txu() = ByteArrayInputStream(content)
        }
        val response = object : hwt() {
            override fun rh() = true
            override fun pf() = body
        }
        LoadCallback(downloader, 0).px(gfp_2(), response)
        // Byte for byte: a file that is cut short or padded fails.
        assertArrayEquals(content, file.readBytes())
    }
}
