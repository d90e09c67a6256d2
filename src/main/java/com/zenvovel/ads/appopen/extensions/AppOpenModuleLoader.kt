/*
 * Reflection helpers for app open module classes: supportsResponse asks the class's static
 * canParse whether it handles a response, and createModule wraps instantiateModule so any failure
 * is logged and becomes null.
 */
package com.zenvovel.ads.appopen.extensions

import android.content.Context
import com.zenvovel.ads.AdResponse
import com.zenvovel.ads.ZenvovelLog
import com.zenvovel.ads.appopen.AppOpenModule
import kotlin.reflect.KClass

internal fun KClass<out AppOpenModule>.supportsResponse(response: AdResponse): Boolean = runCatching {
    // A missing, non-static or throwing canParse ends in false rather than an exception.
    val method = java.getDeclaredMethod("canParse", AdResponse::class.java)
    method.invoke(null, response) as Boolean
}.getOrDefault(false)

internal fun KClass<out AppOpenModule>.createModule(
    context: Context,
    response: AdResponse,
    listener: AppOpenModule.Listener,
): AppOpenModule? = runCatching {
    instantiateModule(context, response, listener)
}.onFailure {
    ZenvovelLog.e("Failed to instantiate app open module: " + simpleName)
}.getOrNull()

internal fun KClass<out AppOpenModule>.instantiateModule(
    context: Context,
    response: AdResponse,
    listener: AppOpenModule.Listener,
): AppOpenModule = with (java) {
    // Needs a public constructor taking exactly these three types, in this order.
    val constructor = java.getConstructor(
        Context::class.java,
        AdResponse::class.java,
        AppOpenModule.Listener::class.java,
    )

    constructor.newInstance(context, response, listener)
}
