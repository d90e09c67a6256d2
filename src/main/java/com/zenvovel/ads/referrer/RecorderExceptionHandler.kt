/*
 * Coroutine exception handler that logs failed install referrer reports at debug level;
 * InstallReferrerRecorder attaches it to each upload it launches.
 */
package com.zenvovel.ads.referrer

import com.zenvovel.ads.ZenvovelLog
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class RecorderExceptionHandler
    : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler
{

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ZenvovelLog.d("Failed to record install referrer", exception)
    }

}
