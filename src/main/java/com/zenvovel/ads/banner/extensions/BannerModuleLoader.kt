/*
 * Reflective lookup for banner module classes: supportsResponse calls a static canParse, and
 * createModule turns any construction failure into a logged null.
 */
package com.zenvovel.ads.banner.extensions

import android.content.Context
import com.zenvovel.ads.AdResponse
import com.zenvovel.ads.ZenvovelLog
import com.zenvovel.ads.banner.BannerModule
import kotlin.reflect.KClass

internal fun KClass<out BannerModule>.supportsResponse(response: AdResponse): Boolean = runCatching {
    // getDeclaredMethod ignores inherited methods, so canParse must be declared on the module
    // class itself; otherwise the result is false.
    val method = java.getDeclaredMethod("canParse", AdResponse::class.java)
    method.invoke(null, response) as Boolean
}.getOrDefault(false)

internal fun KClass<out BannerModule>.createModule(
    context: Context,
    response: AdResponse,
    listener: BannerModule.Listener,
): BannerModule? = runCatching {
    instantiateModule(context, response, listener)
}.onFailure {
    ZenvovelLog.e("Failed to instantiate banner module: " + simpleName)
}.getOrNull()

internal fun KClass<out BannerModule>.instantiateModule(
    context: Context,
    response: AdResponse,
    listener: BannerModule.Listener,
): BannerModule = with (java) {
    val constructor = java.getConstructor(
        Context::class.java,
        AdResponse::class.java,
        BannerModule.Listener::class.java,
    )

    // Exceptions from the constructor propagate to createModule.
    constructor.newInstance(context, response, listener)
}
