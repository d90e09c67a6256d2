package com.zenvovel.ads

import android.content.Context
import android.content.pm.PackageManager
import com.zenvovel.ads.config.ConfigCache

/**
 * What the SDK knows about the mediation adapters: the app's store id, which the app declares in
 * its manifest as meta-data "com.zenvovel.ads.APP_ID", and the adapter classes the last config
 * names.
 */
class AdapterConfigs private constructor(private val context: Context) {

    /**
     * Class names of the networks of the stored config, stale or not; null without a config.
     */
    val names: List<String>?
        get() = ConfigCache(context).loadConfig(true)?.networks?.map { it.name }

    /**
     * Any failure, such as NameNotFoundException, yields null, as does a missing meta-data bundle
     * or key.
     */
    fun getAppId(): String? = runCatching {
        context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString(KEY_APP_ID)
    }.getOrNull()

    companion object {
        private const val KEY_APP_ID = "com.zenvovel.ads.APP_ID"

        // Holds the application context so that an instance does not keep an activity alive.
        fun getInstance(context: Context) = AdapterConfigs(context.applicationContext)
    }

}
