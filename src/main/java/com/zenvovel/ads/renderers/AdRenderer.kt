package com.zenvovel.ads.renderers

/**
 * Draws one kind of ad response into an AdRendererView. A renderer class is found by reflection:
 * it declares a static canRender(AdResponse) and a public constructor taking (AdRendererView,
 * AdResponse).
 */
interface AdRenderer<T>
