/*
 * Sends an activity log to the server in the background and tracks it with a flag. record checks
 * that the SDK is ready and sets the flag on the caller's thread, then launches the call on an IO
 * scope; anything thrown before the launch makes it return false. A failed request clears the flag
 * again.
 */
package com.zenvovel.ads.lifecycle.api

import android.content.Context
import com.zenvovel.ads.ZenvovelLog
import com.zenvovel.ads.ZenvovelSdk
import com.zenvovel.ads.api.getApi
import com.zenvovel.ads.api.factories.BaseRequestFactory
import com.zenvovel.ads.atomic.ResettableFlag
import com.zenvovel.ads.internal.extensions.requireReady
import com.zenvovel.ads.lifecycle.ProcessLifecycle
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Records an activity for the current application.
 */
object ActivityRecorder {

    /**
     * The scope is created only on the first record; SupervisorJob keeps one failed launch from
     * cancelling later ones.
     */
    private val lazyScope = lazy { createScope }

    internal var recorded = ResettableFlag()
        private set

    private val exceptionHandler = RecordExceptionHandler()

    private val createScope
        get() = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val scope get() = lazyScope.value

    fun record(context: Context): Boolean = runCatching {
        ZenvovelSdk.requireReady()
        recorded.setOnce()
        scope.launch(exceptionHandler) {
            BaseRequestFactory.create(context).run {
                // The activity goes to log/activity, which takes a BaseRequest; requestAd would
                // ask the server for an ad instead.
                getApi().logActivity(this)
            }
        }
        true
    }.getOrDefault(false)

    /**
     * Returns false without calling record unless ProcessLifecycle reports the process in the
     * foreground.
     */
    fun recordIfForeground(context: Context) =
        ProcessLifecycle.isForeground() && record(context)

    private class RecordExceptionHandler : AbstractCoroutineContextElement(
        CoroutineExceptionHandler
    ), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ZenvovelLog.d("Failed to record activity", exception)
            // Clears the flag that record set, so recorded does not count a request that failed.
            recorded.reset()
        }
    }
}
