/* Stand-in for Chartboost SDK internals (not served): called members only, empty bodies. */
package com.chartboost.sdk.impl

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** A job of the SDK on target (a worker's run, a visibility pass); its block does nothing. */
class a(val target: Any?, completion: Continuation<*>?, val kind: Int) {
    val block: suspend CoroutineScope.() -> Unit = {}
}
