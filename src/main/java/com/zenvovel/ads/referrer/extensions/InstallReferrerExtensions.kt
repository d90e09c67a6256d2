package com.zenvovel.ads.referrer.extensions

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the listener fires. The result is block applied to client for response code
 * 0, otherwise null. The client is closed afterwards, so it cannot be reused.
 */
suspend fun <T> InstallReferrerClient.fetchInstallReferrer(block: InstallReferrerClient.() -> T): T? =
    suspendCancellableCoroutine { continuation ->
        val listener = object : InstallReferrerStateListener {
            override fun onInstallReferrerServiceDisconnected() {
                // A disconnect resumes with null; isActive skips the resume when setup already
                // delivered a result.
                if (continuation.isActive) continuation.resume(null)
            }

            // block runs inside this callback while the client is connected, before the connection
            // is ended.
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                // Only code 0 runs block. Every other code resumes with null.
                val result = if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) block() else null
                continuation.resume(result)
                // Closes the client once the result has been delivered
                endConnection()
            }
        }
        // Binds to the Play Store's referrer service; the listener reports the outcome.
        startConnection(listener)
        // Closes the client the same way the listener does when the caller is cancelled first.
        continuation.invokeOnCancellation { endConnection() }
    }
