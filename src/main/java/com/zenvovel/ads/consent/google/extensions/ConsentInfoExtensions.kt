package com.zenvovel.ads.consent.google.extensions

import android.app.Activity

import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A single shared instance, used whenever a caller omits params.
 */
private val defaultParams = ConsentRequestParameters.Builder().build()

/**
 * Suspending wrapper around requestConsentInfoUpdate. Callers tell success from failure only
 * by checking whether the result is null.
 */
suspend fun ConsentInformation.requestConsentInfo(
    activity: Activity,
    params: ConsentRequestParameters = defaultParams,
): FormError? = suspendCancellableCoroutine { continuation ->
    // Resumes with the form error on failure, or with null on success
    requestConsentInfoUpdate(activity, params, { continuation.resume(null) }, { continuation.resume(it) })
}
