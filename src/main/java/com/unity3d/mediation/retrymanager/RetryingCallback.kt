/*
 * Wraps the caller's callback for a single attempt. Non-2xx responses and exceptions count as
 * failures and ask the manager to schedule the next attempt. Results are then forwarded to the
 * caller according to the firing behavior.
 */
package com.unity3d.mediation.retrymanager

import com.unity3d.mediation.tracking.TrackingCallback
import okhttp3.Response

internal class RetryingCallback(
    private val manager: RetryManager,
    private val function: (RetryingCallback) -> Unit,
    private val tag: String,
    private val callback: TrackingCallback,
    private val callbackFiringBehavior: Int,
    private val attempt: Int = 0
): TrackingCallback {

    override fun onSuccess(response: Response) {
        val message = response.message
        val isSuccessful = response.isSuccessful

        // The retry is scheduled before the caller's callback runs. The error text is, for
        // example, "503 - Service Unavailable", or just "503" when the response message is empty.
        if (!isSuccessful) {
            manager.scheduleRetry(
                function,
                tag,
                callback,
                callbackFiringBehavior,
                attempt + 1,
                response.code.toString() + if (message.isEmpty()) "" else " - " + message)
        }

        // 1: the callback fires on every attempt
        if (callbackFiringBehavior == 1 ||
            isSuccessful) {
            callback.onSuccess(response)
        } else {
            // Nobody else gets this failed response, so its body is released here.
            response.close()
        }
    }

    override fun onFailure(e: Exception) {
        // In mode 2, this failure is not forwarded, and the caller learns only the final outcome
        // from the manager.
        manager.scheduleRetry(function, tag, callback, callbackFiringBehavior, attempt + 1, e.message ?: "")

        if (callbackFiringBehavior == 1) {
            callback.onFailure(e)
        }
    }
}
