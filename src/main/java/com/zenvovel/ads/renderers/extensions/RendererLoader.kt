/*
 * Uses reflection so that callers can test and build renderer classes known only as KClass. A
 * renderer class is asked whether it accepts a response through its static canRender. It is then
 * built through load, and createRenderer logs any failure and returns null instead.
 */
package com.zenvovel.ads.renderers.extensions

import com.zenvovel.ads.AdResponse
import com.zenvovel.ads.ZenvovelLog
import com.zenvovel.ads.renderers.AdRenderer
import com.zenvovel.ads.renderers.AdRendererView
import kotlin.reflect.KClass

/* FUNCTIONS */

// Calls the renderer's static canRender(AdResponse) through reflection; any failure means false
fun KClass<*>.isRenderable(response: AdResponse) =
    runCatching {
        java.getDeclaredMethod(
            "canRender",
            AdResponse::class.java
        ).invoke(null, response) as Boolean
    }.getOrDefault(false)

fun KClass<*>.createRenderer(
    ownerView: AdRendererView,
    response: AdResponse
) =
    runCatching {
        load(ownerView, response)
    }.onFailure {
        ZenvovelLog.e("Failed to instantiate ad renderer module: $simpleName")
    }.getOrNull()

/**
 * Throws unless the class has a public constructor taking exactly (AdRendererView, AdResponse) and
 * the new instance is an AdRenderer.
 */
fun KClass<*>.load(ownerView: AdRendererView, response: AdResponse) =
    java.getConstructor(
        AdRendererView::class.java,
        AdResponse::class.java
    ).newInstance(ownerView, response) as AdRenderer<*>
