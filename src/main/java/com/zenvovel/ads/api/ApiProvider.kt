package com.zenvovel.ads.api

/**
 * Resolves the API service from the service locator.
 */
private fun getApiService(): AdService =
    ServiceLocator.get(AdService::class)

/**
 * Resolved once, on the first getApi call; later calls reuse the same instance.
 */
private val apiLazy = lazy { getApiService() }

internal fun getApi(): AdService = apiLazy.value
