package com.zenvovel.ads.consent.google.extensions

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * User Messaging Platform API.
 */
object UserMessagingPlatformKtx {

    /**
     * Requests consent information update for current user
     *
     * @return the [ConsentInformation] of the current user
     */
    suspend fun Activity.requestConsentInfoUpdate(): ConsentInformation = UserMessagingPlatform
        .getConsentInformation(this)
        .also { it.requestConsentInfo(this) }

    /**
     * Shows the consent form and suspends until it is dismissed.
     *
     * @return `true` if the form was dismissed without an error, `false` otherwise
     */
    @Suppress("SpellCheckingInspection")
    suspend fun Activity.loadAndShowConsentForm() = suspendCancellableCoroutine<Boolean> {
        // Only the dismiss listener resumes this continuation. If it never fires, the caller stays
        // suspended until cancelled.
        UserMessagingPlatform
            .loadAndShowConsentFormIfRequired(
                this, FormDismissedListener(it)
            )
    }

    /**
     * Loads the consent form.
     *
     * @return a [ConsentFormResult] with the loaded form or the load error
     */
    suspend fun Context.loadConsentForm() = suspendCancellableCoroutine<ConsentFormResult> {
        // Both listeners resume the same continuation. A second resume throws
        // IllegalStateException, so only one of them may fire.
        UserMessagingPlatform.loadConsentForm(
            this,
            FormLoadSuccessListener(it),
            FormLoadFailureListener(it)
        )
    }

    /**
     * Result of loading the consent form
     */
    sealed class ConsentFormResult {
        class FormLoaded(val form: ConsentForm) : ConsentFormResult()
        class FormLoadError(val error: FormError) : ConsentFormResult()
    }

}
