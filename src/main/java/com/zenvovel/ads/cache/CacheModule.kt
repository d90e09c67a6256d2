package com.zenvovel.ads.cache

import android.content.Context
import com.zenvovel.ads.AdResponse

/**
 * Prepares the creatives of one ad format ahead of showing them.
 */
internal interface CacheModule {

    /**
     * True when this module handles the response's format. prepare and destroy take the same
     * response.
     */
    fun supports(adResponse: AdResponse): Boolean

    /**
     * Throws when the creative cannot be prepared.
     */
    suspend fun prepare(context: Context, adResponse: AdResponse)

    /**
     * Drops what prepare kept; nothing by default.
     */
    fun destroy(context: Context, adResponse: AdResponse) {}

}
