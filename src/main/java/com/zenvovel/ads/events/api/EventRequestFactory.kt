package com.zenvovel.ads.events.api

import android.content.Context
import com.zenvovel.ads.api.extensions.fillRequest
import com.zenvovel.ads.events.api.models.EventData
import com.zenvovel.ads.models.Extras

internal object EventRequestFactory {

    /**
     * Fills the request before returning it, so callers get an already-filled request.
     */
    suspend fun create(
        context: Context,
        data: EventData,
        extras: Extras,
    ) = EventRequest(data, extras).apply {
        fillRequest(context)
    }

}
