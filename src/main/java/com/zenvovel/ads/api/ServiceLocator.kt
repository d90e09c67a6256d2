package com.zenvovel.ads.api

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

/**
 * Hands out one instance of each API service, made by ApiFactory on first use.
 */
object ServiceLocator {

    private val services = ConcurrentHashMap<KClass<*>, Any>()

    /**
     * The cast holds because each value was created from the very class that is its key.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> get(service: KClass<T>): T =
        services.getOrPut(service) { ApiFactory.create(service) } as T

}
