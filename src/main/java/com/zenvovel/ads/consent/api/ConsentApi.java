/*
 * Declares a Retrofit POST of a ConsentRequest body to the relative path consent. The Continuation
 * parameter makes it a Kotlin suspend call.
 */
package com.zenvovel.ads.consent.api;

import com.zenvovel.ads.api.models.Response;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ConsentApi {

    @POST("consent")
    Object sendConsent(@Body ConsentRequest consentRequest, Continuation<? super Response<Void>> continuation);
}
