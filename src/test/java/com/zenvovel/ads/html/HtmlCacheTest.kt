package com.zenvovel.ads.html

import android.os.Looper
import com.zenvovel.ads.AdFormat
import com.zenvovel.ads.AdResponse
import com.zenvovel.ads.cache.modules.HtmlCache
import com.zenvovel.ads.html.extensions.loadAdResponse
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
class HtmlCacheTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Loads the response into a view whose pages finish loading, as HtmlCache.prepare does, and
     * counts the onLoaded calls that resume prepare.
     */
    private fun load(response: AdResponse): Pair<HtmlWebView, Int> {
        val view = HtmlWebView(context)
        var loaded = 0
        view.listener = object : HtmlWebView.Listener {
            override fun onLoaded(view: HtmlWebView) {
                loaded++
            }
        }
        // Without this the shadow never finishes pages, so onLoaded would never run.
        shadowOf(view).performSuccessfulPageLoadClientCallbacks()
        val started = view.loadAdResponse(response)
        shadowOf(Looper.getMainLooper()).idle()
        // onLoaded runs exactly once when loadAdResponse started a load, and never otherwise.
        assertEquals(started, loaded == 1)
        return view to loaded
    }

    @Test
    fun onlyHtmlResponsesAreCachedAsWebViews() {
        assertTrue(HtmlCache.supports(AdResponse("1", AdFormat.HTML)))
        assertFalse(HtmlCache.supports(AdResponse("2", AdFormat.IMAGE)))
        // A response with no format is not cached as a WebView.
        assertFalse(HtmlCache.supports(AdResponse("3")))
    }

    @Test
    fun htmlLoadsWithTheUrlAsBaseElseTheUrlLoads() {
        val (inline, _) = load(AdResponse("1", html = "<p>ad</p>", url = "https://ads.example/c/"))
        val data = shadowOf(inline).lastLoadDataWithBaseURL
        assertEquals("<p>ad</p>", data.data)
        assertEquals("https://ads.example/c/", data.baseUrl)

        val noBase = HtmlWebView(context)
        // An empty url gives a null base rather than an empty one.
        assertTrue(noBase.loadAdResponse(AdResponse("2", html = "<p>ad</p>", url = "")))
        assertNull(shadowOf(noBase).lastLoadDataWithBaseURL.baseUrl)

        val (remote, _) = load(AdResponse("3", html = "", url = "https://ads.example/page"))
        assertEquals("https://ads.example/page", shadowOf(remote).lastLoadedUrl)

        // Neither html nor url: nothing loads and loadAdResponse returns false.
        val (nothing, loaded) = load(AdResponse("4"))
        assertEquals(0, loaded)
        assertNull(shadowOf(nothing).lastLoadedUrl)
    }

}
