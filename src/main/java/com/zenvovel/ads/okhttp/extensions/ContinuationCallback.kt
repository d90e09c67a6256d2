/*
 * Completes the coroutine suspended in await with either the response or the failure that OkHttp
 * reports for the call.
 */
package com.zenvovel.ads.okhttp.extensions

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

@Suppress("DuplicatedCode")
internal class ContinuationCallback(private val continuation: CancellableContinuation<Response>) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        // Once cancelled, the coroutine is already finished, so the IOException produced by
        // cancelling the call is dropped.
        if (continuation.isCancelled) return
        continuation.resumeWithException(e)
    }

    override fun onResponse(call: Call, response: Response) {
        continuation.resume(response)
    }
}
