package com.zenvovel.ads.consent.google.extensions

import android.app.Activity

import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Returns whatever value show passes to its callback. The function does not return before that
 * callback fires.
 */
suspend fun ConsentForm.showConsentForm(activity: Activity): FormError? =
    suspendCancellableCoroutine { continuation ->
        show(activity) { continuation.resume(it) }
    }
