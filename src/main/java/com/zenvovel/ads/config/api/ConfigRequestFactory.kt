package com.zenvovel.ads.config.api

import android.content.Context
import com.zenvovel.ads.api.extensions.fillRequest

internal object ConfigRequestFactory {

    suspend fun create(
        context: Context
    ): ConfigRequest = ConfigRequest().apply {
        // The request is returned only after fillRequest completes, since create suspends until
        // then.
        fillRequest(context)
    }

}
