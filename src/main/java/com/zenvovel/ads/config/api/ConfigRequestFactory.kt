package com.zenvovel.ads.config.api

import android.content.Context
import com.zenvovel.ads.api.extensions.sendRequest

internal object ConfigRequestFactory {

    suspend fun create(
        context: Context
    ): ConfigRequest = ConfigRequest().apply {
        // The request is returned only after sendRequest completes, since create suspends until
        // then.
        sendRequest(context)
    }

}
