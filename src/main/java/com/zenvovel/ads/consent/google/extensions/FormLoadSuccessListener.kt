/*
 * Resumes the coroutine waiting on a consent form load with a FormLoaded result that wraps the
 * ready form. GoogleUmp then takes this result and shows the form.
 */
package com.zenvovel.ads.consent.google.extensions

import com.google.android.ump.ConsentForm
import com.google.android.ump.UserMessagingPlatform
import com.zenvovel.ads.consent.google.extensions.UserMessagingPlatformKtx.ConsentFormResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Safe event listener for a successful consent form load.
 */
internal class FormLoadSuccessListener(
    private val continuation: CancellableContinuation<ConsentFormResult>
) : UserMessagingPlatform.OnConsentFormLoadSuccessListener {

    /**
     * The form is handed over without being shown. The caller decides whether to display it, as
     * showForm in GoogleUmp does right afterwards.
     */
    override fun onConsentFormLoadSuccess(form: ConsentForm) {
        continuation.resume(
            ConsentFormResult.FormLoaded(form)
        )
    }

}
