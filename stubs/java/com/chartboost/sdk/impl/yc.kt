/* Stand-in for Chartboost SDK internals (not served): called members only, empty bodies. */
package com.chartboost.sdk.impl

import android.graphics.Bitmap
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Loads an image from url; its block loads nothing and gives null. */
class yc(val loader: mc.Loader?, val url: String?, completion: Continuation<*>?) {
    val block: suspend CoroutineScope.() -> Bitmap? = { null }
}
