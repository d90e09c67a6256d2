package com.zenvovel.ads.api

import com.zenvovel.ads.okhttp.OkHttpClientFactory
import com.zenvovel.ads.utils.JsonConverter
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit services of the SDK's server. Its base URL is a setting: the system
 * property "zenvovel.url" (ending in "/"); the tree does not carry the server's own address.
 */
object ApiFactory {

    private const val BASE_URL_PROPERTY = "zenvovel.url"

    /**
     * One client, with the SDK's user agent and logging, serves every service.
     */
    private val client by lazy { OkHttpClientFactory.INSTANCE.buildClient { configureHttpClient(it) } }

    /**
     * Read on every access, so a property set later still reaches services made afterwards. Throws
     * IllegalArgumentException while the property is unset.
     */
    val baseUrl: String
        get() = requireNotNull(System.getProperty(BASE_URL_PROPERTY)) {
            "The SDK's server is not set (system property $BASE_URL_PROPERTY)"
        }

    fun configureHttpClient(clientBuilder: OkHttpClient.Builder) {
        clientBuilder.apply {
            connectTimeout(10, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
        }
    }

    /**
     * Builds a new Retrofit on each call; ServiceLocator keeps one per service. Retrofit rejects a
     * base URL whose path does not end in "/".
     */
    fun <T : Any> create(service: KClass<T>): T = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(JsonConverter.gson))
        .build()
        .create(service.java)

}
