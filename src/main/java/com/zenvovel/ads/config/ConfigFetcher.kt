/*
 * Requests the SDK config from the API and returns it, or throws. When a response has its success
 * flag false, a toast shows the server's error description, or an asset-key hint if there is none.
 * After that, ResponseExtensions unwraps the response.
 */
package com.zenvovel.ads.config

import android.content.Context
import com.zenvovel.ads.ZenvovelLog
import com.zenvovel.ads.api.getApi
import com.zenvovel.ads.api.models.Response
import com.zenvovel.ads.config.api.ConfigRequestFactory
import com.zenvovel.ads.config.models.Config
import com.zenvovel.ads.internal.extensions.showToast
import com.zenvovel.ads.okhttp.extensions.ResponseExtensions

internal object ConfigFetcher {

    /**
     * Any exception from building, sending or unwrapping the request is logged here and then
     * rethrown by getOrThrow.
     */
    suspend fun fetch(context: Context) = runCatching { context.request() }
        .onFailure(::logFailure)
        .also {
            if (it.isSuccess) logSuccess()
        }
        .getOrThrow()

    private suspend fun Context.request(): Config {
        val api = getApi()
        val apiRequest = ConfigRequestFactory.create(this)
        val apiResponse = api.fetchConfig(apiRequest).also {
            if (!it.success) {
                val details = it.describeFailure()
                showToast("Zenvovel SDK failed to initialize - $details")
            }
        }

        return ResponseExtensions.getValueOrThrow(apiResponse)
    }

    // Helpers

    private fun logFailure(throwable: Throwable) {
        ZenvovelLog.e("Config could not be fetched", throwable)
    }

    private fun logSuccess() {
        ZenvovelLog.d("Config fetched successfully")
    }

    private fun Response<Config>.describeFailure()
        = error?.description ?: "Please, check your asset key"

}
