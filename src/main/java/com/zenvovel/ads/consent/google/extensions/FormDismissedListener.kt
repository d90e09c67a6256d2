/*
 * Resumes a suspended coroutine with true when the consent form is dismissed without an error, and
 * with false when a FormError is reported.
 */
package com.zenvovel.ads.consent.google.extensions

import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Safe event listener for a dismissed consent form.
 */
@Suppress("SpellCheckingInspection")
internal class FormDismissedListener(
    private val continuation: CancellableContinuation<Boolean>
) : ConsentForm.OnConsentFormDismissedListener {

    override fun onConsentFormDismissed(error: FormError?) {
        // Each listener wraps one continuation, so it must fire at most once, because a second
        // resume of that continuation throws.
        continuation.resume(error == null)
    }

}
