/*
 * Wraps the consent platform's form flows as suspending calls that report the outcome as a
 * Boolean. requestIfRequired first refreshes the user's consent information and loads and shows a
 * form only when the status is REQUIRED. showFormWithResult tries to load and show the form
 * without checking the status. Load or show errors are logged and turned into false.
 */
package com.zenvovel.ads.consent.google

import android.app.Activity
import com.google.android.ump.ConsentInformation
import com.zenvovel.ads.ZenvovelLog
import com.zenvovel.ads.consent.google.extensions.UserMessagingPlatformKtx.ConsentFormResult
import com.zenvovel.ads.consent.google.extensions.UserMessagingPlatformKtx.loadAndShowConsentForm
import com.zenvovel.ads.consent.google.extensions.UserMessagingPlatformKtx.loadConsentForm
import com.zenvovel.ads.consent.google.extensions.UserMessagingPlatformKtx.requestConsentInfoUpdate
import com.zenvovel.ads.consent.google.extensions.showConsentForm

internal object GoogleUmp {

    @Suppress("SpellCheckingInspection")
    suspend fun loadAndShowForm(activity: Activity) =
        activity.loadAndShowConsentForm()

    suspend fun showFormWithResult(activity: Activity) =
        activity.showForm()

    suspend fun requestIfRequired(activity: Activity): Boolean {
        val consentInfo = activity.requestConsentInfoUpdate()

        // Any status other than REQUIRED returns false without loading a form.
        return if (
            consentInfo.consentStatus ==
            ConsentInformation.ConsentStatus.REQUIRED
        ) activity.showForm() else false
    }

    /**
     * runCatching turns the failed require below, and any exception thrown while loading or
     * showing, into false.
     */
    private suspend fun Activity.showForm() = runCatching {
        // The when yields the load error, or the value returned by showing the form. Null means no
        // error occurred, and a non-null value carries a message and an error code.
        val error = when (val result = loadConsentForm()) {
            is ConsentFormResult.FormLoadError -> result.error
            is ConsentFormResult.FormLoaded -> result.form.showConsentForm(this)
        }
        error?.let {
            ZenvovelLog.d("Could not show consent form: ${it.message} (${it.errorCode})")
        }
        require(error == null)
        true
    }.getOrDefault(false)

}
