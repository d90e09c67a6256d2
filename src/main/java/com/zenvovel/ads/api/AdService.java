package com.zenvovel.ads.api;

import com.zenvovel.ads.AdRequest;
import com.zenvovel.ads.AdResult;
import com.zenvovel.ads.api.models.Response;
import com.zenvovel.ads.api.requests.BaseRequest;
import com.zenvovel.ads.api.requests.SdkRequest;
import com.zenvovel.ads.config.api.ConfigRequest;
import com.zenvovel.ads.config.models.Config;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service whose calls are suspending. Each call POSTs its body to a path relative to the
 * client's base URL.
 */
public interface AdService {

    @POST("sdk/request/ad")
    Object requestAd(@Body AdRequest adRequest, Continuation<? super Response<AdResult>> continuation);

    @POST("sdk/config")
    Object fetchConfig(@Body ConfigRequest configRequest, Continuation<? super Response<Config>> continuation);

    /**
     * The activity and referrer logs return no payload, so their response type is Unit.
     */
    @POST("log/activity")
    Object logActivity(@Body BaseRequest baseRequest, Continuation<? super Response<Unit>> continuation);

    @POST("log/referrer")
    Object logReferrer(@Body SdkRequest sdkRequest, Continuation<? super Response<Unit>> continuation);
}
