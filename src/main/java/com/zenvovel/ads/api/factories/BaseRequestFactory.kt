/*
 * Fills the fields shared by outgoing requests. create makes a fresh BaseRequest and passes it to
 * initialize. initialize suspends while the identifier is fetched, then sets the asset key,
 * advertising ID and identifier fields in place, so a caller can also pass in a request it has
 * already built.
 */
package com.zenvovel.ads.api.factories

import android.content.Context
import com.zenvovel.ads.AdSettings
import com.zenvovel.ads.api.requests.BaseRequest
import com.zenvovel.ads.identifier.AdvertisingIdProvider
import com.zenvovel.ads.identifier.IdentifierManager

internal object BaseRequestFactory {

    /**
     * Create a new BaseRequest with all common fields populated.
     */
    suspend fun create(context: Context): BaseRequest {
        val request = BaseRequest()
        initialize(request, context)
        return request
    }

    /**
     * Populates the common fields of the given request.
     */
    suspend fun initialize(
        request: BaseRequest,
        context: Context
    ) {
        // This is fetched once before the apply block, and a null result leaves both identifierId
        // and identifierType null.
        val identifierInfo = IdentifierManager.fetch(context)

        request.apply {
            assetKey = AdSettings.requireAssetKey(context)
            advertisingId = AdvertisingIdProvider.getAdvertisingId(context)
            identifierId = identifierInfo?.id
            identifierType = identifierInfo?.type
        }
    }

}
