/*
 * A rewarded ad whose show launches work on the main thread when a context exists, and otherwise
 * tells the callback SESSION_NOT_STARTED. Because handler reads request.value during construction,
 * the lazy request is built as soon as the ad is created rather than on first use.
 */
package com.chartboost.sdk.ads

import androidx.webkit.internal.LoadCallback
import com.chartboost.sdk.c
import com.chartboost.sdk.callbacks.e
import com.chartboost.sdk.impl.a0
import com.chartboost.sdk.impl.b2
import com.chartboost.sdk.impl.c0
import com.chartboost.sdk.impl.i0
import com.chartboost.sdk.impl.q
import com.chartboost.sdk.impl.y5
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RewardedAd2(
    override val location: String,
    val callback: e,
    override val mediation: c
) : a {

    val request = lazy {
        q(b2.f, a0.p, mediation).a() as c0
    }

    val handler = com.chartboost.sdk.impl.h(request.value, callback, this, i0.b)

    fun notifySessionNotStarted() {
        try {
            val threads = i0.b.a.d()
            // The notification is posted through threads.a().b, and a failure to post is logged
            // and swallowed instead of propagating to the caller of show.
            threads.a().b { callback.f(LoadCallback(this), LoadCallback(com.chartboost.sdk.events.a.SESSION_NOT_STARTED, 6)) }
        } catch (e: Exception) {
            y5.c("Rewarded ad cannot post session not started callback $e", null)
        }
    }

    override fun show() {
        // Use the referenced context while it is alive, otherwise the stored one
        val ref = com.chartboost.sdk.impl.c.b
        val ctx = ref?.get() ?: com.chartboost.sdk.impl.c.c
        if (ctx == null) {
            notifySessionNotStarted()
        } else {
            // Kind 7 and the captured context go to the adapter. A fresh scope on Dispatchers.Main
            // is made for every show call and is never cancelled here.
            CoroutineScope(Dispatchers.Main).launch(block = androidx.datastore.core.SuspendLambdaAdapter(this, ctx, null, 7) as suspend CoroutineScope.() -> Unit)
        }
    }
}
