/*
 * Retries a request function with exponential backoff. invokeWithRetry runs the function once with
 * a RetryingCallback. When that callback sees a failure, it calls scheduleRetry with the next
 * attempt number, and scheduleRetry queues a RetryTask after a delay. The RetryTask runs the
 * function again with a new callback carrying that number, until the count passes maxAttempts.
 */
package com.unity3d.mediation.retrymanager

import com.unity3d.mediation.logger.SdkLogger
import com.unity3d.mediation.tracking.TrackingCallback
import java.io.IOException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.math.pow

internal class RetryManager {

    companion object {
        private val logTag = RetryManager::class.simpleName
        private val defaultMaxDelayMillis = TimeUnit.SECONDS.toMillis(30)
    }

    /**
     * maxAttempts is read on every scheduleRetry call, so changing it affects retry chains already
     * in progress.
     */
    var maxAttempts = 5
    private val maxDelayMillis = defaultMaxDelayMillis

    private fun log(message: String) {
        SdkLogger.warning("$logTag: $message")
    }

    // callbackFiringBehavior: 1 = callback fires on every attempt, 2 = callback fires only on the final outcome
    fun invokeWithRetry(
        function: (RetryingCallback) -> Unit,
        tag: String,
        callback: TrackingCallback,
        callbackFiringBehavior: Int
    ) {
        function(RetryingCallback(this, function, tag, callback, callbackFiringBehavior))
    }

    fun scheduleRetry (
        function: (RetryingCallback) -> Unit,
        tag: String,
        callback: TrackingCallback,
        callbackFiringBehavior: Int,
        attempts: Int,
        exception: String
    ) {

        // With maxAttempts 5, the chain stops when attempts reaches 6, which is after the first
        // call plus five retries have failed. That is why the log reports maxAttempts + 1.
        if (attempts > maxAttempts) {
            log("Request failed - attempt[${maxAttempts + 1}] tag[$tag] error[$exception]")

            // In mode 1, the caller already received each failure from RetryingCallback. In mode
            // 2, this is the only failure the caller hears about.
            if (callbackFiringBehavior == 2) {
                callback.onFailure(IOException( "Request failed after ${maxAttempts + 1} attempts: $tag"))
            }

            return
        }

        // The delay is 2^attempts seconds: 2000, 4000, 8000 and 16000 ms for attempts 1 to 4.
        // Attempt 5 would give 32000 ms and is capped to 30000.
        var nextDelay = TimeUnit.SECONDS.toMillis(2.0.pow(attempts).toLong())

        if (nextDelay > maxDelayMillis) {
            nextDelay = maxDelayMillis
        }

        log("Request failed - attempt[$attempts] tag[$tag] error[$exception] retryingIn[$nextDelay millis]");

        // Each retry gets its own single-thread executor rather than a shared one.
        val executor = Executors.newSingleThreadScheduledExecutor()

        executor.schedule(
            RetryTask(this, function, tag, callback, callbackFiringBehavior, attempts),
            nextDelay, TimeUnit.MILLISECONDS)
        // The scheduled retry still runs after shutdown; the thread then ends instead of lingering.
        executor.shutdown()
    }
}
