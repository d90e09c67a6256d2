/*
 * Turns OkHttp's asynchronous call into a suspending one: await enqueues the call and cancels it
 * if the coroutine is cancelled.
 */
package com.zenvovel.ads.okhttp.extensions

import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Response

@Suppress("DuplicatedCode")
internal suspend fun Call.await() = suspendCancellableCoroutine<Response> { continuation ->
    enqueue(ContinuationCallback(continuation))
    continuation.invokeOnCancellation { cancelCall() }
}

/**
 * True when cancel() returned without throwing.
 */
internal fun Call.cancelCall() = runCatching { cancel() }.getOrNull() != null
