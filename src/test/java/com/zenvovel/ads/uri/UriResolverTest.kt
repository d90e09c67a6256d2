package com.zenvovel.ads.uri

import android.content.Intent
import android.net.Uri
import com.zenvovel.ads.uri.handlers.CustomSchemeUriHandler
import com.zenvovel.ads.uri.handlers.IntentUriHandler
import com.zenvovel.ads.uri.handlers.PlayStoreUriHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UriResolverTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * The result of resolve must agree with whether an activity was started. Returns that intent,
     * or null when none was started.
     */
    private fun open(uri: String): Intent? {
        val opened = UriResolver.resolve(context, Uri.parse(uri))
        val intent = shadowOf(context).nextStartedActivity
        assertEquals(opened, intent != null)
        return intent
    }

    @Test
    fun handlersMatchByScheme() {
        val store = Uri.parse("https://play.google.com/store/apps/details?id=com.example")
        assertTrue(PlayStoreUriHandler.matches(store))
        assertFalse(PlayStoreUriHandler.matches(Uri.parse("https://example.com/")))
        // The intent scheme matches regardless of case.
        assertTrue(IntentUriHandler.matches(Uri.parse("INTENT://x#Intent;end")))
        assertFalse(IntentUriHandler.matches(store))
        assertTrue(CustomSchemeUriHandler.matches(Uri.parse("myapp://open")))
        assertFalse(CustomSchemeUriHandler.matches(Uri.parse("about:blank")))
    }

    @Test
    fun resolveOpensTheFirstHandlersIntent() {
        // intent: URIs become the intent they describe.
        val described = open("intent://scan/#Intent;scheme=zxing;package=com.example.scanner;end")!!
        assertEquals("com.example.scanner", described.`package`)
        assertEquals(Uri.parse("zxing://scan/"), described.data)
        // They reach browsable activities only, whatever component they name.
        val named = open("intent://scan/#Intent;scheme=zxing;component=com.example.scanner/.ScanActivity;end")!!
        assertNull(named.component)
        assertTrue(named.hasCategory(Intent.CATEGORY_BROWSABLE))
        assertEquals(Uri.parse("zxing://scan/"), named.data)

        // Store links and custom schemes are viewed in a new task.
        for (uri in listOf("https://play.google.com/store/apps/details?id=com.example", "myapp://open?x=1")) {
            val viewed = open(uri)!!
            assertEquals(Intent.ACTION_VIEW, viewed.action)
            assertEquals(Uri.parse(uri), viewed.data)
            // Only the new-task bit is checked; other flags may also be set.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, viewed.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        assertNull(open("about:blank"))
        // A URI without a scheme matches no handler and starts nothing.
        assertNull(open("no-scheme"))
    }

}
