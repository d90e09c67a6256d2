/*
 * Obtains the install referrer once and keeps it as JSON in shared preferences, so later runs
 * reuse the stored copy. loadOrFetch checks for a saved entry first. If none exists, it queries
 * the lazily built install referrer client, converts the response through InstallReferrerFactory
 * and saves the result. fetchAsync runs this through the AsyncManager base and, when a referrer is
 * obtained, passes control to InstallReferrerRecorder to report it.
 */
package com.zenvovel.ads.referrer

import android.content.Context
import androidx.core.content.edit
import com.android.installreferrer.api.InstallReferrerClient
import com.zenvovel.ads.common.SharedPrefs
import com.zenvovel.ads.internal.extensions.putObject
import com.zenvovel.ads.referrer.extensions.fetchInstallReferrer
import com.zenvovel.ads.referrer.factories.InstallReferrerFactory
import com.zenvovel.ads.referrer.models.InstallReferrer
import com.zenvovel.ads.utils.AsyncManager
import com.zenvovel.ads.utils.JsonConverter

internal object InstallReferrerManager : AsyncManager<InstallReferrer>() {

    private const val KEY_INSTALL_REFERRER = "installReferrer"

    private var referrerClient: InstallReferrerClient? = null

    private fun createClient(context: Context): InstallReferrerClient {
        return InstallReferrerClient.newBuilder(context).build()
    }

    /**
     * Builds the client on first use and caches it in referrerClient, so later fetches reuse the
     * same instance.
     */
    private fun getClient(context: Context) = referrerClient
        ?: createClient(context).also { referrerClient = it }

    fun getSavedReferrer(context: Context): InstallReferrer? {
        return SharedPrefs.getPreferences(context).run {
            // Any failure while reading or parsing the JSON yields null instead of throwing.
            runCatching {
                getString(KEY_INSTALL_REFERRER, null)?.let {
                    JsonConverter.fromJson<InstallReferrer>(it, ReferrerTypeToken().type)
                }
            }
        }.getOrDefault(null)
    }

    fun hasSavedReferrer(context: Context): Boolean {
        return SharedPrefs.getPreferences(context).contains(KEY_INSTALL_REFERRER)
    }

    fun InstallReferrerClient.parseReferrerDetails(): InstallReferrer? {
        return runCatching { InstallReferrerFactory.create(installReferrer) }.getOrNull()
    }

    private fun saveReferrer(context: Context, referrer: InstallReferrer?) {
        SharedPrefs.getPreferences(context).edit {
            putObject(KEY_INSTALL_REFERRER, referrer)
        }
    }

    private suspend fun loadOrFetch(context: Context): InstallReferrer? {
        return runCatching {
            // Return early if we've already fetched an install referrer
            if (hasSavedReferrer(context))
                // The presence of the key decides this path, not a successful parse. A stored
                // entry that fails to deserialize therefore returns null without a new fetch.
                return getSavedReferrer(context)

            val client = getClient(context)
            client.fetchInstallReferrer { parseReferrerDetails() }.also { saveReferrer(context, it) }
        }.getOrNull()
    }

    fun fetchAsync(context: Context) = fetchAsync {
        loadOrFetch(context).also {
            // Reporting is scheduled only when a referrer was obtained.
            if (it != null) {
                InstallReferrerRecorder.scheduleRecord(context)
            }
        }
    }

}
