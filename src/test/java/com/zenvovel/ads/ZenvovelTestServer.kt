package com.zenvovel.ads

import android.os.Looper
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import org.robolectric.Shadows.shadowOf

/**
 * The SDK's server for tests, on 127.0.0.1: it answers each path with the body a test set
 * (404 otherwise), drops the connection for the paths a test set to fail, and keeps the
 * requests. Started once; the SDK's base URL points at it.
 */
object ZenvovelTestServer {

    val answers = ConcurrentHashMap<String, String>()
    /**
     * Requests are queued in the order the dispatcher saw them.
     */
    val requests = LinkedBlockingQueue<RecordedRequest>()
    val failures: MutableSet<String> = ConcurrentHashMap.newKeySet()

    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                // Failures are checked first, so a path listed in both failures and answers
                // disconnects.
                if (request.path in failures) {
                    return MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST)
                }
                val body = answers[request.path] ?: return MockResponse().setResponseCode(404)
                return MockResponse().setBody(body)
            }
        }
        // Port 0 lets the system pick a free port on loopback.
        start(InetAddress.getByName("127.0.0.1"), 0)
        // Set when the object is first used, so that use must come before the SDK reads the
        // property.
        System.setProperty("zenvovel.url", url("/").toString())
    }

    /**
     * Clears per-test state only; the server keeps running and the property stays set.
     */
    fun reset() {
        answers.clear()
        requests.clear()
        failures.clear()
    }

    /**
     * Runs block on the main dispatcher, letting the main looper run until it is done.
     */
    fun <T> runOnMain(block: suspend () -> T): T {
        // The main dispatcher runs only when Robolectric's main looper is idled, so nothing here
        // would progress without pumping.
        val result = MainScope().async { block() }
        pumpUntil { result.isCompleted }
        // The job is already complete here, so this returns its value or rethrows its exception
        // without blocking.
        return runBlocking { result.await() }
    }

    fun pumpUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        // Gives up silently at the timeout; callers assert afterwards.
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

}
