/*
 * Resumes the coroutine waiting on a consent form load with a FormLoadError that carries the
 * platform's error. The caller then branches on the sealed result instead of catching an
 * exception.
 */
package com.zenvovel.ads.consent.google.extensions

import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.zenvovel.ads.consent.google.extensions.UserMessagingPlatformKtx.ConsentFormResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Safe event listener for a failure in loading the consent form.
 */
internal class FormLoadFailureListener(
    private val continuation: CancellableContinuation<ConsentFormResult>
) : UserMessagingPlatform.OnConsentFormLoadFailureListener {

    /**
     * Shares its continuation with FormLoadSuccessListener in loadConsentForm, so each load must
     * end in exactly one of the two callbacks.
     */
    override fun onConsentFormLoadFailure(error: FormError) {
        continuation.resume(
            ConsentFormResult.FormLoadError(error)
        )
    }

}
