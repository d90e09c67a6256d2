package com.zenvovel.ads.api

import com.zenvovel.ads.AdRequest
import com.zenvovel.ads.AdResult
import com.zenvovel.ads.api.models.Response
import com.zenvovel.ads.api.requests.BaseRequest
import com.zenvovel.ads.api.requests.SdkRequest
import com.zenvovel.ads.config.api.ConfigRequest
import com.zenvovel.ads.config.models.Config

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit service whose calls are suspending. Each call POSTs its body to a path relative to the
 * client's base URL.
 */
interface AdService {

    /**
     * The paths have no leading slash, so they resolve under the base URL's path; a leading "/"
     * would resolve from the host root.
     */
    @POST("sdk/request/ad")
    suspend fun requestAd(@Body adRequest: AdRequest): Response<AdResult>

    /**
     * Response here is the API's own wrapper type, not Retrofit's.
     */
    @POST("sdk/config")
    suspend fun fetchConfig(@Body configRequest: ConfigRequest): Response<Config>

    /**
     * The activity and referrer logs return no payload, so their response type is Unit.
     */
    @POST("log/activity")
    suspend fun logActivity(@Body baseRequest: BaseRequest): Response<Unit>

    @POST("log/referrer")
    suspend fun logReferrer(@Body sdkRequest: SdkRequest): Response<Unit>
}
