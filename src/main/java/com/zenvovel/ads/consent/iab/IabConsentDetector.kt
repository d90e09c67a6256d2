/*
 * Watches the app's default shared preferences for the IAB TCF consent string and passes each
 * value to ConsentManager. start must run first, since it stores the context applyTcString uses;
 * failures in either are caught and returned as false.
 */
package com.zenvovel.ads.consent.iab

import android.annotation.SuppressLint
import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import com.zenvovel.ads.ZenvovelLog
import com.zenvovel.ads.atomic.ResettableFlag
import com.zenvovel.ads.consent.ConsentManager
import com.zenvovel.ads.extensions.requireNotEmpty

@SuppressLint("StaticFieldLeak")
internal object IabConsentDetector {

    private const val TC_STRING = "IABTCF_TCString"

    private val started = ResettableFlag()

    private lateinit var context: Context

    val preferenceListener = OnSharedPreferenceChangeListener { preferences, key ->
        when (key) {
            TC_STRING -> applyTcString(preferences)
        }
    }

    fun start(context: Context) = runCatching {
        started.setOnce()
        // Keeping only the application context avoids holding an Activity in this static object.
        this.context = context.applicationContext

        context.getSharedPreferences(
            "${context.packageName}_preferences",
            MODE_PRIVATE
        ).apply {
            registerOnSharedPreferenceChangeListener(preferenceListener)
            // Registering before reading means a string saved earlier is applied now, and later
            // writes arrive through the listener.
            applyTcString(this)
        }
    }.isSuccess

    private fun applyTcString(preferences: SharedPreferences) = runCatching {
        preferences.getString(TC_STRING, null)
            .requireNotEmpty()
            .also { ZenvovelLog.d("Detected IAB TC string: $it") }
            .let { ConsentManager.setTcString(context, it) }
    }.isSuccess

}
