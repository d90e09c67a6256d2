/*
 * Sends the install referrer to the server in a data request and sets a preference flag once that
 * call returns. scheduleRecord hands tryRecord to ZenvovelSdk.wait. tryRecord stops when the SDK
 * is not initialized or the flag is already set, and otherwise launches the upload on the main
 * scope.
 */
package com.zenvovel.ads.referrer

import android.content.Context
import androidx.core.content.edit
import com.zenvovel.ads.ZenvovelSdk
import com.zenvovel.ads.api.getApi
import com.zenvovel.ads.api.factories.DataRequestFactory
import com.zenvovel.ads.common.SharedPrefs
import com.zenvovel.ads.internal.extensions.requireInitialized
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Reports the install referrer to the server once per install.
 *
 * A report is scheduled via [ZenvovelSdk.wait]; a preference flag marks it as recorded so that
 * further attempts through [tryRecord] are skipped.
 */
internal object InstallReferrerRecorder {

    private const val KEY_INSTALL_REFERRER_RECORDED = "installReferrerRecorded"

    private val scope: CoroutineScope by lazy { MainScope() }

    private val exceptionHandler = RecorderExceptionHandler()

    /**
     * Failures here, including the require check, go to exceptionHandler and leave the flag unset,
     * so a later tryRecord can retry.
     */
    private fun recordAsync(context: Context) = scope.launch(exceptionHandler) {
        val request = DataRequestFactory.create(
            context = context,
            withExtendedSdkInfo = false
        )
        require(request.app?.installReferrer != null) { "Install referrer is not available" }
        getApi().logReferrer(request)
        SharedPrefs.getPreferences(context).edit {
            putBoolean(KEY_INSTALL_REFERRER_RECORDED, true)
        }
    }

    fun isRecorded(context: Context): Boolean =
        SharedPrefs.getPreferences(context).getBoolean(KEY_INSTALL_REFERRER_RECORDED, false)

    fun tryRecord(context: Context): Boolean = runCatching {
        ZenvovelSdk.requireInitialized()
        require(!isRecorded(context))
        // Success means the coroutine was launched, not that the report was sent.
        recordAsync(context)
    }.isSuccess

    fun scheduleRecord(context: Context) {
        ZenvovelSdk.wait { tryRecord(context) }
    }

}
